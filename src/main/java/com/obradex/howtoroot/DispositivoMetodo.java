/*
 * Mutable holder for three strings (method, type, URL), each with an unchecked getter and setter.
 */
package com.obradex.howtoroot;

public class DispositivoMetodo
{
    public static  String TAG = "howtoroot";
	
    String metodo;
    String tipo;
	String	url;




	/**
	 * Arguments come as metodo, url, tipo, which differs from the field order, so callers must
	 * pass the URL second.
	 */
	public DispositivoMetodo(String metodo,String url,String tipo)
	{
	    this.metodo = metodo;
		this.tipo = tipo;
		this.url = url;
	}

    public void setmetodo(String metodo) 
	{
        this.metodo = metodo;
    }    

    public String getmetodo() 
	{
        return metodo;
    }

    public void settipo(String tipo) 
	{
        this.tipo = tipo;
    }    

    public String gettipo() 
	{
        return tipo;
    }

    public void seturl(String url) 
	{
        this.url = url;
    }    

    public String geturl() 
	{
        return url;
    }





}
