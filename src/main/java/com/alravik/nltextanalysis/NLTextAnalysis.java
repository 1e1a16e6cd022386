/*
 * Copies lookup tables from the app's assets into a directory and passes that directory's path to
 * a native library, which does the text conversion and holds the speech settings. initialize calls
 * CopyTables. Only a non-null path from CopyTables is handed on to the native Init.
 */
package com.alravik.nltextanalysis;

import android.content.Context;
import android.content.res.AssetManager;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class NLTextAnalysis
{
	static {
		// This runs once when the class is loaded, so the native methods are bound before any
		// instance can call them; a missing library fails here rather than at the first native
		// call.
		System.loadLibrary("nltextanalysis");
	}

	/**
	 * Returns the tables directory, placed under the files directory and a folder named after the
	 * package, or null when a copy fails. An existing directory is returned as is, without
	 * checking which files it holds.
	 */
	private String CopyTables(Context ctx) {
		String strPath = null;

		File path = ctx.getFilesDir();

		path = new File( path.getAbsolutePath() + "/" + ctx.getPackageName() + "/etc/" + "/tables" );

		if( path.exists() ) {
			strPath = path.getAbsolutePath();
			return strPath;
		}
		else {
			AssetManager assetManager = ctx.getAssets();
			String[] files = null;

			try {
				// Only root-level asset names are listed; the tables are then picked out by exact
				// name.
				files = assetManager.list("");
			}
			catch (IOException e) {
				Log.e("aabb", e.getMessage());
			}

			if( !path.exists() ) {
				path.mkdirs();
			}

			boolean failed = false;

			for( int ii=0; ii<files.length; ii++ ) {
				// Assets with other names are skipped, so a table that is absent from the assets
				// does not count as a failure.
				if( files[ii].equals("_han.tbl") || files[ii].equals("_eng.tbl") || files[ii].equals("_eng2.tbl") || files[ii].equals("_hanja.tbl") ||  files[ii].equals("_unicode.tbl") ) {

					InputStream inChunk = null;
					OutputStream os = null;

					// Each table is copied on its own. A failure is logged and the loop continues
					// with the next file; afterwards the directory is removed so a later call copies again.
					try {
						inChunk = assetManager.open(files[ii]);
						os = new FileOutputStream(path.getAbsolutePath() + "/" + files[ii]);

						copyFile(inChunk, os);

						inChunk.close();
						os.flush();
						os.close();
					}
					catch (Exception e) {
						Log.e("tag", e.getMessage());
						failed = true;
						if( os != null ) {
							try { os.close(); } catch (IOException e2) { }
						}
					}
				}
			}

			if( failed ) {
				// The files go first because File.delete removes a directory only when it is
				// empty.
				File[] copied = path.listFiles();
				if( copied != null ) {
					for( File f : copied ) {
						f.delete();
					}
				}
				path.delete();
				return null;
			}
		}

		strPath = path.getAbsolutePath();

		Log.d("aabb", "path: " + strPath);

		return strPath;
	}

	/**
	 * Copies until read returns -1, writing only the count read in each pass, so a short last
	 * chunk is not padded; neither stream is closed here.
	 */
	private void copyFile(InputStream in, OutputStream out) throws IOException {
		byte[] buffer = new byte[1024];
		int read;
		while((read = in.read(buffer)) != -1){
			out.write(buffer, 0, read);
		}
	}

	/**
	 * Returns false without calling Init when copying failed; otherwise returns what the native
	 * Init reports for that path.
	 */
	public boolean initialize(Context ctx)
	{
		String strPath = CopyTables(ctx);
		if( strPath == null ) {
			return false;
		}

		return Init(strPath);
	}

	public native String Convert( String strUnicode, boolean useBogo, int bogoMode, int clickMode, boolean revert, int subMode, char mustRead, short mustReadType);

	public native boolean Init( String strPath );

	public native boolean UnInit();

	public native void	 SetSpeechNatual			( boolean	bNatual			);
	public native void	 SetSpeechDigitFlag			( int		nMode			);
	public native void	 SetSpeechChinessRead		( int		nMode			);
	public native void	 SetSpeechUnicodeRead		( int		nMode			);
	public native void	 SetSpeechCapital			( boolean	bCapital		);
	public native void	 SetSpeechRepeatFlag		( boolean	bRepeat			);
	public native void	 SetSpeechMarkRead			( int		nMode			);
	public native void	 SetSpeechApostropy			( boolean	bMark			);
	public native void	 ResetSpeechFlag			(								);
	public native void	 ResetSpeechMarkRead		(				 				);

}
