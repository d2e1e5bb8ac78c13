/*
 * Mutable holder pairing a manufacturer name with an image path; the adapter shows the name on a
 * card, passes it on as the "fabricante" extra, and turns the path into a drawable resource name.
 */
package com.obradex.howtoroot;

public class DispositivoFabricante
{
    public static  String TAG = "howtoroot";
	
    String fabricante;
    String rutaimagenfabricante;

	public DispositivoFabricante(String fabricante,String rutaimagenfabricante)
	{
	    this.fabricante = fabricante;
		this.rutaimagenfabricante = rutaimagenfabricante;
	}

    public String getfabricante() 
	{
        return fabricante;
    }

    public void setfabricante(String fabricante) 
	{
        this.fabricante = fabricante;
    }

    public String getrutaimagenfabricante() 
	{
        return rutaimagenfabricante;
    }

    public void setrutaimagenfabricante(String rutaimagenfabricante) 
	{
        this.rutaimagenfabricante = rutaimagenfabricante;
    }




}
