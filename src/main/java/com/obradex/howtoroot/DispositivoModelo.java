/*
 * Mutable holder for a model's trade name, its image path and a version string, each reached
 * through its own getter and setter; nothing is validated, so nulls and empty strings are stored
 * as given.
 */
package com.obradex.howtoroot;

public class DispositivoModelo
{
    public static  String TAG = "howtoroot";
	
    String nombrecomercial;
    String rutaimagennombrecomercial;
    String version;
	
	/**
	 * Arguments follow field order: trade name, image path, then version.
	 */
	public DispositivoModelo(String nombrecomercial,String rutaimagennombrecomercial,String version)
	{
	    this.nombrecomercial = nombrecomercial;
		this.rutaimagennombrecomercial = rutaimagennombrecomercial;
		this.version = version;
	}

    public String getnombrecomercial() 
	{
        return nombrecomercial;
    }

    public void setnombrecomercial(String nombrecomercial) 
	{
        this.nombrecomercial = nombrecomercial;
    }

    public String getrutaimagennombrecomercial() 
	{
        return rutaimagennombrecomercial;
    }

    public void setrutaimagennombrecomercial(String rutaimagennombrecomercial) 
	{
        this.rutaimagennombrecomercial = rutaimagennombrecomercial;
    }

    public String getversion() 
	{
        return version;
    }

    public void setversion(String version) 
	{
        this.version = version;
    }





}
