/*
 * Holds the application context and exposes a native license check that returns an int unchanged
 * to the caller; the static block loads its library when the class initializes.
 */
package com.lanbevia.uncapturelicense;

import android.content.Context;

public class UNCaptureLicense {
	private final String TAG = "LICENSECHECK";
	private final String CLASS = "UNCaptureLicense";
	private final boolean D = false;
	private Context _context;
	
	public UNCaptureLicense(Context context)
	{
		_context = context.getApplicationContext();
	}
	
	public Context getContext()
	{
		return _context;
	}
	
	public void setContext(Context context)
	{
		_context = context.getApplicationContext();
	}
	
    public native int ValidLicense(String keyString);

    static {
        System.loadLibrary("uncapturelicense");
    }
}
