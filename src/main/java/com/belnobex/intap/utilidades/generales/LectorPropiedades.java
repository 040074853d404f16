/*
 * Reads named settings from a properties file in the working directory. The constructor loads the
 * file. Callers then register each wanted name with setProperty and call loadProperties, which
 * copies the file's values into the map that getProperty reads. A name registered after
 * loadProperties reads "" until loadProperties runs again.
 */
package com.belnobex.intap.utilidades.generales;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Properties;
import java.util.Set;

public class LectorPropiedades {
	private Properties props;
	private HashMap Propertylist;
	private String currentDirectory = System.getProperty("user.dir");
	private String propertiesName;

	public LectorPropiedades(String propertiesName){
		this.propertiesName = propertiesName;
		Propertylist = new HashMap();
        props = new Properties();
		try {
			// The path is joined with the platform separator. A failed load is only printed; props stays empty and
			// every value then reads as "".
			InputStream in = new FileInputStream(currentDirectory + File.separator + this.propertiesName);
			props.load(in);
			in.close ();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public void loadProperties(){

        Set keys = Propertylist.keySet();
        // The keys are copied to an array first, and the loop only replaces the values of existing
        // keys, so the map is not modified in its structure while being walked.
        Object[] a = keys.toArray();

		for(int i=0;i < Propertylist.size() ; i++){
			// A registered name that is absent from the file gets null here.
			Propertylist.put(a[i].toString(), props.getProperty(a[i].toString()));
		}
	}

    public void setProperty(String propertyName){
        // Registering the same name twice keeps one entry.
        Propertylist.put(propertyName,"");
    }

    public String getProperty(String propertyName){
        String propiedad = "";
    	try{
            // An unregistered name, or one mapped to null, throws NullPointerException here. It is
            // caught and "" is returned.
            propiedad = Propertylist.get(propertyName).toString();
    	}catch(NullPointerException e){
    		System.out.println(e.getMessage());
    	}
    	return propiedad;
    }

	public static void main(String[] args) {

		LectorPropiedades cr = new LectorPropiedades("pagacuentas.properties");
        cr.setProperty("Propiedad1");
        cr.setProperty("Propiedad1");
        cr.setProperty("Propiedad2");
		cr.loadProperties();
        System.out.println(cr.getProperty("Propiedad1"));
        System.out.println(cr.getProperty("Propiedad2"));

	}
}
