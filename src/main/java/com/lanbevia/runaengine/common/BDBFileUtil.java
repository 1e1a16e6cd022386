/*
 * Static file helpers: splitting '/'-separated paths into directory, name and extension as pure
 * string work, finding a free file name by adding a counter after checking the disk, listing,
 * recursive deletion and copying, plus POSIX mode-bit constants and native status calls. copyFile
 * opens the source and passes the stream to copyToFile, which does the writing. Methods with try
 * blocks print caught errors and return false, null or an empty string instead of throwing.
 */
package com.lanbevia.runaengine.common;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.regex.Pattern;

public class BDBFileUtil 
{
	public static final Pattern filenamePattern = Pattern.compile("[\\w%+,./=_-]+");
	
	public static boolean isFilenameSafe(File file) {
        // Note, we check whether it matches what's known to be safe,
        // rather than what's known to be unsafe.  Non-ASCII, control
        // characters, etc. are all unsafe, but rather than enumerate
        // all those, it's easier to enumerate the known safe character
        // set, and reject all others.

        return filenamePattern.matcher(file.getPath()).matches();
	}
	
	/**
	 * For "dir/photo.v2.jpg" the name is "photo.v2", the extension ".jpg" and the directory
	 * "/dir", rebuilt with File.separator. If that file exists it tries "photo.v2(0).jpg",
	 * "photo.v2(1).jpg" and so on until one is free, then returns its absolute path; on a caught
	 * exception it returns "".
	 */
	public static String GetUniqueFileName(String strFullPath){
		String[] PathParser = strFullPath.split("\\/");
		String strFileName = PathParser[PathParser.length - 1];
		
		PathParser = strFileName.split("\\.");
		String strExtension = PathParser.length > 1 ? "." + PathParser[PathParser.length - 1] : "";
		String strName = PathParser.length > 1 ? "" : strFileName;
		
		for(int i = 1; i < PathParser.length; i++){
			strName = new StringBuilder().append(strName).append(i > 1 ? "." : "").append(PathParser[i - 1]).toString();
		}
		
		PathParser = strFullPath.split("\\/");
		String strPath = "";
		for(int i = 1; i < PathParser.length; i++){
			strPath = new StringBuilder().append(strPath).append(File.separator).append(PathParser[i - 1]).toString();
		}
				
		String strRet = "";
		try{			
			File file = new File(strPath, strFileName);
			int suffix = 0;
			if(file.exists()){
				do {
					strRet = strName + "(" + Integer.toString(suffix) + ")" + strExtension;
					file = new File(strPath, strRet);
					++suffix;
				} while(file.exists());
				
				strRet = file.getAbsolutePath();
			}
			else
				strRet = file.getAbsolutePath();
			
			
		}catch (Exception e) {
			e.printStackTrace();
		}
		
		return strRet;
	}
	
	/**
	 * Same counter search as the one-argument overload, with the directory passed separately;
	 * returns null rather than "" when an exception is caught.
	 */
	public static String GetUniqueFileName(String strPath, String strFileName){
		String[] PathParser = strFileName.split("\\.");
		String strExtension = PathParser.length > 1 ? "." + PathParser[PathParser.length - 1] : "";
		String strName = PathParser.length > 1 ? "" : strFileName;
		
		
		for(int i = 1; i < PathParser.length; i++){
			strName = new StringBuilder().append(strName).append(i > 1 ? "." : "").append(PathParser[i - 1]).toString();
		}
				
		String strRet = null;
		try{			
			File file = new File(strPath, strFileName);
			int suffix = 0;
			if(file.exists()){
				do {
					strRet = strName + "(" + Integer.toString(suffix) + ")" + strExtension;
					file = new File(strPath, strRet);
					++suffix;
				} while(file.exists());
			}
			strRet = file.getAbsolutePath();
			
			
		}catch (Exception e) {
			e.printStackTrace();
		}
		
		return strRet;
	}
	
	/**
	 * Returns the text before the first dot, so "archive.tar.gz" gives "archive".
	 */
	public static String GetNameByFileName(String strFullPath){
		String[] PathParser = strFullPath.split("\\.");
		if(PathParser != null)
			return PathParser[0];
		
		return "";
	}
	
	public static String GetExtensionByFileName(String strFullPath){
		String[] PathParser = strFullPath.split("\\.");
		String strExtension = PathParser[PathParser.length - 1];
				
		return strExtension;
	}
	
	/**
	 * Keeps every segment but the last and re-adds slashes: "a/b/c.txt" gives "/a/b/", a leading
	 * '/' produces "//" which the replace collapses, and a bare name gives "".
	 */
	public static String GetPathFromFullFilePath(String strFullFilePath)
	{
		String strPath = "";
		
		String[] strPathParser = strFullFilePath.split("\\/");
		for(int i = 0; i < strPathParser.length - 1;i++)
		{
			strPath = new StringBuilder().append(strPath).append("/")
					.append(strPathParser[i]).toString();
		}
		
		if(strPath.length() > 0)
			strPath = strPath + "/";
		
		strPath = strPath.replace("//","/");
		
		return strPath;
	}
	
	public static String GetFileNameFromPath(String strFullFilePath)
	{
		String[] strPathParser = strFullFilePath.split("\\/");
		return strPathParser[strPathParser.length - 1];
	}
	
	/**
	 * Returns array of files under a given path.
	 * 
	 * @param path
	 * @return File Items under given path
	 */
	public static File[] getFileList(String path, FilenameFilter filter) {
		File[] files = null;

		try {
			// listFiles returns null when the path is not a directory or cannot be read, so
			// callers must check for null.
			files = new File(path).listFiles(filter);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return files;
	}
	
	public static void delRecursive(String strPath) {
		File f, subFile;
		boolean ret = false;
		
		try {
			f = new File(strPath);

			// A path that is not a directory, including a plain file, is left untouched.
			if (f.isDirectory()) {
				String[] arrSubList = f.list();
				
				for (int i = 0; i < arrSubList.length; i++) {
					
					subFile = new File(f, arrSubList[i]);
					if (subFile.isDirectory()) {
						delRecursive(subFile.getAbsolutePath());
					} else {
						// After the first file that cannot be deleted the loop stops, so the
						// directory delete below fails if anything remains, and the caller is not
						// told.
						ret = subFile.delete();
						if (!ret) {
							break;
						}
					}
				}
				
				f.delete();
			}
		} 
		catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static boolean copyFile(File fromFile, File toFile, boolean overwrite) 
	{
		boolean bResult = false;
		
		try 
		{
			InputStream in = new FileInputStream(fromFile);
			try 
			{
				// copyToFile does not close the stream it reads, so this finally block closes it
				// even when copying fails.
				bResult = copyToFile(in, toFile, overwrite);
			} 
			finally 
			{
				in.close();
			}
		} 
		catch (IOException e) 
		{
			e.printStackTrace();
		}
		
		return bResult;
	}
	
	public static boolean copyToFile(InputStream inputStream, File destFile, boolean overwrite)
	{
		boolean bResult = false;
		try 
		{
			// Without overwrite an existing target is left as is and false is returned; with
			// overwrite it is deleted and recreated.
			if(!overwrite && destFile.exists())
				return bResult;
			if(overwrite && destFile.exists())
				destFile.delete();
			
			OutputStream out = new FileOutputStream(destFile);
			try {
				// Transfer bytes from in to out
				byte[] buf = new byte[4096];
				int len;
				// read returns -1 only at end of stream, so this copies chunks of up to 4096 bytes
				// until then.
				while ((len = inputStream.read(buf)) >= 0) {
					out.write(buf, 0, len);
				}
				bResult = true;
			} 
			finally 
			{
				out.close();
			}
		} 
		catch (IOException e) 
		{
			e.printStackTrace();
		}
		
		return bResult;
	}

	/**
	 * Octal POSIX mode bits for other, group and owner, combined with |: S_IRWXU | S_IRGRP |
	 * S_IROTH is 0744.
	 */
	public static final int S_IROTH = 0004;
	public static final int S_IWOTH = 0002;
	public static final int S_IXOTH = 0001;
	public static final int S_IRWXO = 0007;

	public static final int S_IWGRP = 0020;
	public static final int S_IRGRP = 0040;
	public static final int S_IXGRP = 0010;
	public static final int S_IRWXG = 0070;

	public static final int S_IWUSR = 0200;
	public static final int S_IRUSR = 0400;
	public static final int S_IXUSR = 0100;
	public static final int S_IRWXU = 0700;

	public static final class FileStatus {
		public int dev;
		public int ino;
		public int mode;
		public int nlink;
		public int uid;
		public int gid;
		public int rdev;
		public long size;
		public int blksize;
		public long blocks;
		public long atime;
		public long mtime;
		public long ctime;
	}
	/**
	 * These have no Java body; calling one before a matching native library is loaded throws
	 * UnsatisfiedLinkError.
	 */
	public static native int getFatVolumeId(String path);
	public static native int getPermissions(String path, int[] outPermissions);
	public static native int setPermissions(String path, int permissions, int uid, int gid);
	public static native boolean getFileStatus(String path, FileStatus status);
}
