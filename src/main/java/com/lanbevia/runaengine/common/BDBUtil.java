/*
 * Static helpers that build and create storage folders, resolve relative paths, undo Java and
 * JavaScript escapes, read files and streams into byte arrays, and answer small color, screen and
 * resource questions. The folder methods form a chain: getExternalDataDir gives Android/data under
 * external storage, getAppDataDir adds the package name, CheckAndBasePath adds a caller-chosen
 * folder, and the config, extract and temp methods add one more level. Each step creates its
 * directory and an empty .nomedia marker file. The DREAM variants follow the same chain but are
 * rooted in the app's internal files directory and use mkdirs. The two public static encoding
 * fields are not read by any method here.
 */
package com.lanbevia.runaengine.common;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringWriter;
import java.io.Writer;
import java.util.ArrayList;

public class BDBUtil
{
	public static final String CLASS = "BDBUtil";
	public static final boolean D = false;
	public static final String TAG = "BUILDBOOK";
	/**
	 * Mutable and shared by every caller of the class; no method in this class reads or writes
	 * them.
	 */
	public static boolean bEncodefound = false;
	public static String sEncoding = "UTF-8";
	/**
	 * BASE_CONFIG, BASE_EXTRACT and BASE_TEMP_EXTRACT name subfolders created under a per-name
	 * folder by the CheckAndBase* methods, and BASE_NO_DEDIA is the empty marker file placed in
	 * each folder they create.
	 */
	public static final String BASE_CONFIG = ".config";
	public static final String BASE_EXTRACT = ".book";
	public static final String BASE_TEMP_EXTRACT = ".tmp";
	public static final String BASE_CONFIG_FILE = ".cfg";
	public static final String BASE_NO_DEDIA = ".nomedia";
	public static final String BASE_PREFIX_BOOKMARK = "bhl";
	public static final String BASE_PREFIX_HIGHLIGHT = "bdbanno_";
	public static final String BASE_PREFIX_MEMO_HIGHLIGHT = "bmm";

	/**
	 * Returns CheckAndBasePath(fileName) plus /.config, creating that folder and its .nomedia
	 * file; for fileName "book1" the result is <external>/Android/data/<package>/book1/.config.
	 * mkdir creates only the last level, so this depends on CheckAndBasePath having made the
	 * parent first. A failed marker creation is only printed, and the path is returned whether or
	 * not the folder exists.
	 */
	public static String CheckAndBaseConfigPath(Context context ,String fileName) {
		if (Environment.getExternalStorageState() == null) {
			return null;
		}
		
		String strFilePath = CheckAndBasePath(context, fileName);
		String strFilePathConfig = strFilePath + File.separator + BASE_CONFIG;
		String strNoMedia = strFilePath + File.separator + BASE_CONFIG + File.separator + BASE_NO_DEDIA;
		File file = new File(strFilePathConfig);
		File fileNoMedia = new File(strNoMedia);
		if(!file.exists()){
			file.mkdir();
		}
		if(!fileNoMedia.exists()) {
			try {
				fileNoMedia.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		
		return strFilePathConfig;
	}

	/**
	 * Same as CheckAndBaseConfigPath but rooted in internal storage through CheckAndBasePathDREAM;
	 * mkdirs also creates any missing parents.
	 */
	public static String CheckAndBaseConfigPathDREAM(Context context ,String fileName) {
		if (Environment.getExternalStorageState() == null) {
			return null;
		}
		
		String strFilePath = CheckAndBasePathDREAM(context, fileName);
		String strFilePathConfig = strFilePath + File.separator + BASE_CONFIG;
		String strNoMedia = strFilePath + File.separator + BASE_CONFIG + File.separator + BASE_NO_DEDIA;
		File file = new File(strFilePathConfig);
		File fileNoMedia = new File(strNoMedia);
		if(!file.exists()){
			file.mkdirs();
		}
		if(!fileNoMedia.exists()) {
			try {
				fileNoMedia.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		
		return strFilePathConfig;
	}

	/**
	 * Same steps as CheckAndBaseConfigPath, with the .book subfolder instead of .config.
	 */
	public static String CheckAndBaseExtractPath(Context context ,String fileName) {
		if (Environment.getExternalStorageState() == null) {
			return null;
		}
		
		String strFilePath = CheckAndBasePath(context, fileName);
		String strFilePathExtract = strFilePath + File.separator + BASE_EXTRACT;
		String strNoMedia = strFilePath + File.separator + BASE_EXTRACT + File.separator + BASE_NO_DEDIA;
		File file = new File(strFilePathExtract);
		File fileNoMedia = new File(strNoMedia);
		if(!file.exists()){
			file.mkdir();
		}
		if(!fileNoMedia.exists()) {
			try {
				fileNoMedia.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		
		return strFilePathExtract;
	}
	
	/**
	 * Same steps as CheckAndBaseConfigPath, with the .tmp subfolder instead of .config.
	 */
	public static String CheckAndBaseExtractTempPath(Context context ,String fileName) {
		if (Environment.getExternalStorageState() == null) {
			return null;
		}
		
		String strFilePath = CheckAndBasePath(context, fileName);
		String strFilePathExtract = strFilePath + File.separator + BASE_TEMP_EXTRACT;
		String strNoMedia = strFilePath + File.separator + BASE_TEMP_EXTRACT + File.separator + BASE_NO_DEDIA;
		File file = new File(strFilePathExtract);
		File fileNoMedia = new File(strNoMedia);
		if(!file.exists()){
			file.mkdir();
		}
		if(!fileNoMedia.exists()) {
			try {
				fileNoMedia.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		
		return strFilePathExtract;
	}

	/**
	 * Appends fileName to the app data folder and creates it along with an empty .nomedia file
	 * inside. getAppDataDir creates the package folder first, which is what lets the single-level
	 * mkdir succeed. If fileName contains separators, mkdir succeeds only when the intermediate
	 * folders already exist.
	 */
	public static String CheckAndBasePath(Context context ,String fileName) {
		if (Environment.getExternalStorageState() == null) {
			return null;
		}

		String strDataDir = getAppDataDir(context);
		String strTmpDir = strDataDir + File.separator + fileName;
		String strNoMedia = strDataDir + File.separator + fileName + File.separator + BASE_NO_DEDIA;
		File file = new File(strTmpDir);
		File fileNoMedia = new File(strNoMedia);
		if(!file.exists()){
			file.mkdir();
		}
		if(!fileNoMedia.exists()) {
			try {
				fileNoMedia.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		
		return strTmpDir;
	}

	/**
	 * Internal-storage counterpart of CheckAndBasePath, rooted at getAppDirDream.
	 */
	public static String CheckAndBasePathDREAM(Context context ,String fileName) {
		if (Environment.getExternalStorageState() == null) {
			return null;
		}
		String strDataDir = getAppDirDream(context);
		String strTmpDir = strDataDir + File.separator + fileName;
		String strNoMedia = strDataDir + File.separator + fileName + File.separator + BASE_NO_DEDIA;
		File file = new File(strTmpDir);
		File fileNoMedia = new File(strNoMedia);
		if(!file.exists()){
			file.mkdirs();
		}
		if(!fileNoMedia.exists()) {
			try {
				fileNoMedia.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		
		return strTmpDir;
	}
	
	public static boolean IsFileExist(String FullPath){
		File file = new File(FullPath);
		if(file.exists()){
			return true;
		}else{
			return false;
		}
	}
	
	/**
	 * Resolves myPath against aBasePath, then strips rootDir plus one separator character.
	 * Example: rootDir "/r", aBasePath "/r/OEBPS" and myPath "img/a.png" give
	 * "/r/OEBPS/img/a.png", and substring(3) leaves "OEBPS/img/a.png".
	 */
	public static String myPathToAbPath(String rootDir, String aBasePath, String myPath){
		String abPath = BDBUtil.MakeFolder(aBasePath, myPath);
		abPath = abPath.substring(rootDir.length() + 1, abPath.length());
		
		return abPath; 
	}
	
	/**
	 *   RelativePath와 BasePath를 받아 FullPath를 반환한다.
	 */
	public static String MakeFolder(String BasePath, String RelativePath) {//a/b/c/index.html, css/style.css
		String NewPath = "";
		
		// Paths without ".." are joined after every "./" is removed, and so are paths that start
		// with "./". Example: "./css/a.css" under "a/b" gives "a/b/css/a.css". A leading "./"
		// sends even a path that contains ".." down this branch.
		if(RelativePath.startsWith("./") || RelativePath.indexOf("..") == -1){
			RelativePath = RelativePath.replace("./", "");
			NewPath = BasePath + File.separator + RelativePath;
		}else{
			// Each ".." drops one trailing segment of BasePath. Trace: "a/b/c" with
			// "../css/style.css" gives Base [a,b,c], Rel [..,css,style.css] and pos 1, so NewPath
			// becomes "a/b/" and then "a/b/css/style.css". ".." is counted anywhere in the path,
			// but only the first pos segments of Rel are skipped, so the ".." segments must lead
			// the path.
			String []Base = BasePath.split(File.separator);//a/b/c/index.html->a,b,c,OEBPS
			String []Rel  = RelativePath.split(File.separator);//../css/style.css->..,css,style.css
			
			int pos = 0;
			int i = 0;
			for(i=0; i<Rel.length;i++){
				if(Rel[i].equals("..")){
					pos++;
				}
			}
			
			i=0;
			while(i<Base.length-pos){
				NewPath = NewPath + Base[i] + File.separator;
				i++;
			}
					
			i=pos;
			while(i<Rel.length){
				if(Rel.length-1 != i){
					NewPath += Rel[i] + File.separator;
				}else{
					NewPath += Rel[i];
				}
				
				i++;
			}
		}
		
		return NewPath;
	}
	
	
	public static String getAppDataDir(Context context){
		if(Environment.getExternalStorageState() == null){
			return null;
		}
		// Builds <external>/Android/data/<package name> and creates only that last folder; its
		// parent comes from getExternalDataDir, which creates Android/data when needed.
		String strDataDir = getExternalDataDir(context) + File.separator + context.getPackageName();
		File file = new File(strDataDir);
		if(!file.exists()){
			file.mkdir();
		}
		return strDataDir;
	}

	public static String getAppDirDream(Context context) {
		if(Environment.getExternalStorageState() == null){
			return null;
		}

		// Roots the DREAM chain in the app's internal files directory instead of external storage.
		String strDataDir = context.getFilesDir().toString();
		File file = new File(strDataDir);
		if(!file.exists()){
			file.mkdirs();
		}
		return strDataDir;
	}
	
	public static String getExternalDataDir(Context context){
		if(Environment.getExternalStorageState() == null){
			return null;
		}
		String strDataDir = Environment.getExternalStorageDirectory() + File.separator + "Android/data";
		File file = new File(strDataDir);
		if(!file.exists()){
			file.mkdir();
		}
		return strDataDir;
	}

	/**
	 * Walks the list while the distance to curValue keeps shrinking and stops at the first entry
	 * that is no closer, so the result is the nearest value when the list is sorted. Example:
	 * [10,20,30] with 22 gives distances 12, 2 and 8, and returns 20. An empty list returns 0, and
	 * a tie keeps the earlier entry.
	 */
	public static int getNearValue(ArrayList<Integer> arrOfCurrentLevels, int curValue) {
		int size = arrOfCurrentLevels.size();
		int dif = Integer.MAX_VALUE;
		int num = 0;
		for (int i = 0; i < size; i++) {
			int tmp = Math.abs(arrOfCurrentLevels.get(i) - curValue);
			if (dif > tmp) {
				dif = tmp;
				num = arrOfCurrentLevels.get(i);
			} else {
				break;
			}
		}

		return num;
	}
	
	/**
	 * Writes str to out with Java escapes decoded: backslash-n, backslash-t and the like become
	 * control characters, backslash-u with four hex digits becomes one char, and an unknown escape
	 * such as backslash-q writes just q. A null str writes nothing, and a null out throws
	 * IllegalArgumentException.
	 */
	public static void unescapeJava(Writer out, String str) throws IOException {
		if (out == null) {
			throw new IllegalArgumentException("The Writer must not be null");
		}
		if (str == null) {
			return;		
		}
		int sz = str.length();
		StringBuilder unicode = new StringBuilder(4);
		boolean hadSlash = false;
		boolean inUnicode = false;
		for (int i = 0; i < sz; i++) {
			char ch = str.charAt(i);
			// Collects exactly four chars after backslash-u. If they are not hex, the group is
			// logged and dropped, and decoding resumes with the next char.
			if (inUnicode) {
				unicode.append(ch);
				if (unicode.length() == 4) {
					try {
						int value = Integer.parseInt(unicode.toString(), 16);
						out.write((char) value);
						unicode.setLength(0);
						inUnicode = false;
						hadSlash = false;
					} catch (NumberFormatException nfe) {
						Log.e(TAG, "Unable to parse unicode value: " + unicode + "\n" + nfe);
						unicode.setLength(0);
						inUnicode = false;
						hadSlash = false;
					}
				}
				continue;
			}
			if (hadSlash) {
				hadSlash = false;
				switch (ch) {
					case '\\':
						out.write('\\');
						break;
					case '\'':
						out.write('\'');
						break;
					case '\"':
						out.write('"');
						break;
					case 'r':
						out.write('\r');
						break;
					case 'f':
						out.write('\f');
						break;
					case 't':
						out.write('\t');
						break;
					case 'n':
						out.write('\n');
						break;
					case 'b':
						out.write('\b');
						break;
					case 'u':
						inUnicode = true;
						break;
					default:
						out.write(ch);
						break;
				}
				continue;
			} else if (ch == '\\') {
				hadSlash = true;
				continue;
			}
			out.write(ch);
		}
		// A lone backslash at the end of str is kept as a literal backslash, while an unfinished
		// backslash-u group at the end is discarded.
		if (hadSlash) {
			out.write('\\');
		}
	}
	
	/**
	 * Returns null for null input; it would also return null if the writer threw, but a
	 * StringWriter never throws IOException.
	 */
	public static String unescapeJava(String str) {
		if (null == str) {
			return null;
		}
		
		try {
			StringWriter writer = new StringWriter(str.length());
			unescapeJava(writer, str);
			return writer.toString();
		} catch (IOException ioe) {
			Log.e(TAG, ioe.getMessage());
		}
		
		return null;
	}

	public static String unescapeJavaScript(String str) {
		return unescapeJava(str);
	}

	/**
	 * javascript 의 escape 로 인코딩된 문자열(%XX, %uXXXX)을 복원한다.
	 */
	public static String unescape(String s) {
		StringBuffer sbuf = new StringBuffer();
		sbuf.ensureCapacity(s.length());
		int lastPos = 0;
		int pos = 0;
		char ch;
		// Each pass either decodes one escape that starts at lastPos or copies the plain text up
		// to the next % or the end. Example: "a%20b%u00e9" yields "a", " ", "b" and "é". A % not
		// followed by the required hex digits throws from charAt, substring or parseInt, and a
		// null s throws as well.
		while (lastPos < s.length()) {
			pos = s.indexOf("%", lastPos);
			if (pos == lastPos) {
				if (s.charAt(pos + 1) == 'u') {
					ch = (char) Integer.parseInt(s.substring(pos + 2, pos + 6), 16);
					sbuf.append(ch);
					lastPos = pos + 6;
				} else {
					ch = (char) Integer.parseInt(s.substring(pos + 1, pos + 3), 16);
					sbuf.append(ch);
					lastPos = pos + 3;
				}
			} else {
				if (pos == -1) {
					sbuf.append(s.substring(lastPos));
					lastPos = s.length();
				} else {
					sbuf.append(s.substring(lastPos, pos));
					lastPos = pos;
				}
			}
		}
		return sbuf.toString();
	}

	/**
	 * Letters and digits pass through unchanged, including non-ASCII letters. Other chars below
	 * 256 become %XX, zero-padded, so space becomes "%20" and newline becomes "%0a". Higher chars
	 * get %u plus four hex digits, zero-padded. Null gives "".
	 */
	public static String escape(String s) {
		if (s == null)
			return "";
		StringBuffer sb = new StringBuffer();
		// Reserves six chars per input char, the length of a %uXXXX escape.
		sb.ensureCapacity(s.length() * 6);
		for (int i = 0; i < s.length(); i++) {
			char j = s.charAt(i);
			if (Character.isDigit(j) || Character.isLowerCase(j) || Character.isUpperCase(j))
				sb.append(j);
			else if (j < 256) {
				sb.append("%");
				if (j < 16)
					sb.append("0");
				sb.append(Integer.toString(j, 16));
			} else {
				// Example: '€' (0x20ac) is neither a letter nor a digit and becomes %u20ac.
				sb.append("%u");
				if (j < 0x1000)
					sb.append("0");
				sb.append(Integer.toString(j, 16));
			}
		}
		return sb.toString();
	}
	
	/**
	 * Turns the zero-padded hex references for < and > into &lt; and &gt;, accepting either letter
	 * case; other forms such as &#62; are left as they are.
	 */
	public static String EncodeEntityFromXML(String strFilePath){
		String strFilePathConfig = strFilePath.replace("&#x003e;", "&gt;").replace("&#x003c;", "&lt;");
		strFilePathConfig = strFilePathConfig.replace("&#x003E;", "&gt;").replace("&#x003C;", "&lt;");
		return strFilePathConfig;
	}
	
	/**
	 * Sizes the buffer from available(). An empty file gives null, and so does a file that cannot
	 * be opened.
	 */
	public static byte[] ReadFile(String strPath) {
		byte[] br = null;
		FileInputStream fis = null;
		try {
			fis = new FileInputStream(strPath);
			int size = fis.available();
			if (0 == size) {
				return null;
			} else {
				br = new byte[size];
				// Reads repeatedly into the buffer from its start until the stream reports its
				// end.
				while (fis.read(br) != -1)
					;
				fis.close();
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (fis != null) {
				try {
					fis.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		
		return br;
	}

    /**
     * Uses available() only as the chunk size: every chunk is copied into a ByteArrayOutputStream,
     * so the result holds all bytes read even when the stream turns out longer than first
     * reported. When available() is 0 it returns null without reading, and the stream is closed
     * only when reading completes.
     */
    public static byte[] ReadFile(InputStream isAsset)
    {
        byte[] br = null;
        try
        {
            int size = isAsset.available();
            if(0 == size)
            {
                return null;
            }
            else
            {
                br = new byte[size];
                ByteArrayOutputStream bos = new ByteArrayOutputStream(size);
                int n;

                while((n = isAsset.read(br)) != -1)
                    bos.write(br, 0, n);
                br = bos.toByteArray();

                isAsset.close();
            }

        }
        catch (FileNotFoundException e)
        {
            e.printStackTrace();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }

        return br;
    }

    /**
     * Reads the whole stream into a buffer sized by available(), closes it, and returns what
     * BDBResCryptor.decrypt produces from those bytes. Any exception, including one from decrypt,
     * is printed and gives null, and a stream reporting 0 available bytes also gives null.
     */
    public static byte[] ReadEncrypedAssetFile(InputStream isAsset)
    {
        byte[] decoedByte = null;
        try
        {
            int size = isAsset.available();
            if(0 == size)
            {
                return null;
            }
            else
            {
                byte[] encoedByte = new byte[size];

                while(isAsset.read(encoedByte) != -1);

                isAsset.close();

                decoedByte = BDBResCryptor.decrypt(encoedByte);
            }
        }
        catch (FileNotFoundException e)
        {
            e.printStackTrace();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        catch (Exception e) {
            e.printStackTrace();
        }

        return decoedByte;
    }

	/**
	 * Packs the BDBColor channels and the given alpha (0 to 255) into an Android color int.
	 */
	public static int rgba(BDBColor bdbColor, int alpha) {
		return Color.argb(alpha, bdbColor.Red, bdbColor.Green, bdbColor.Blue);
	}
	
	public static int rgb(BDBColor bdbColor) {
		return Color.rgb(bdbColor.Red, bdbColor.Green, bdbColor.Blue);
	}
	
    /**
     * Averages the colors of the top-left block of at most 7 by 7 pixels and returns an opaque
     * color, ignoring alpha. Each channel is summed in its original bit position and shifted down
     * only after the division. Example: 49 pure red pixels give intR = 49 * 0xFF0000 =
     * 818,872,320, which fits in an int; divided by 49 this is 0xFF0000, and >> 16 yields 255.
     */
    public static int getAverageColor(Bitmap bitmap) {
      int color = 0;
      int intR = 0;
      int intG = 0;
      int intB = 0;
      int width = Math.min(bitmap.getWidth(), 7);
      int height = Math.min(bitmap.getHeight(), 7);
      for (int i = 0; i < width; i++) {
          for (int j = 0; j < height; j++) {
              color = bitmap.getPixel(i, j);
              intR += (color & 0x00FF0000);
              intG += (color & 0x0000FF00);
              intB += (color & 0x000000FF);
          }
      }
      
      long lR = (long) ((long)intR / (long)(width * height)) ;
      long lG = (long) ((long)intG / (long)(width * height)) ;
      long lB = (long) ((long)intB / (long)(width * height)) ;
      intR = (int) lR;
      intG = (int) lG;
      intB = (int) lB;
      
      return Color.rgb(((intR >> 16)&0xFF), ((intG >> 8)&0xFF), (intB&0xFF));
   }

	/**
	 * Divides the shorter screen side in pixels by densityDpi using integer division and reports a
	 * tablet when the quotient exceeds 2, so at least 3 inches after truncation. Example: 1080 /
	 * 420 = 2 gives false, and 1536 / 320 = 4 gives true.
	 */
	public static boolean isTablet(Context context){
		return (Math.min(context.getResources().getDisplayMetrics().widthPixels, context.getResources().getDisplayMetrics().heightPixels) / context.getResources().getDisplayMetrics().densityDpi) > 2;
	}

	/**
	 * Returns whether the app's flags mark it debuggable. If the package cannot be found, the
	 * error is printed and false is returned.
	 */
	public static boolean isDebuggable(Context context) {
		PackageInfo packageInfo = null;
		try {
			packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 16384);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		if (packageInfo == null) {
			return false;
		}

		return (packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
	}

	/**
	 * This and the following lookups resolve a resource name of one type in this app's package;
	 * getIdentifier returns 0 when no such resource exists.
	 */
	public static int getStringResourceId(Context context, String strIdName) {
		return context.getResources().getIdentifier(strIdName, "string", context.getPackageName());
	}

	public static int getResourceId(Context context, String strIdName) {
		return context.getResources().getIdentifier(strIdName, "id", context.getPackageName());
	}

	public static int getDrawableResourceId(Context context, String strIdName) {
		return context.getResources().getIdentifier(strIdName, "drawable", context.getPackageName());
	}

	public static int getResLayout(Context context, String strResName) {
		return context.getResources().getIdentifier(strResName, "layout", context.getPackageName());
	}

	public static int getRawResourceId(Context context, String strIdName) {
		return context.getResources().getIdentifier(strIdName, "raw", context.getPackageName());
	}

	public static int getNavigationBarHeight(Context context) {
		Resources resources = context.getResources();
		int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
		//The device has a navigation bar
		if (resourceId > 0) {
			return resources.getDimensionPixelSize(resourceId);
		}
		return 0; // 하단 네비게이션 Bar 가 없다고 판단.
	}
}
