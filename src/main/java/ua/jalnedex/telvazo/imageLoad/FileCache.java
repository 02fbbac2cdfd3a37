/*
 * Keeps a folder named "images" under the app's internal files directory and maps each URL to a
 * PNG file inside it. checkData reports whether any PNG-named file is already stored there.
 */
package ua.jalnedex.telvazo.imageLoad;

import android.content.Context;

import java.io.File;
import java.io.FilenameFilter;

public class FileCache {
    
    private File cacheDir;
    
    public FileCache(Context context){
        // Директория для изображений во внутренней памяти приложения
        cacheDir=new File(context.getFilesDir(),"images");
        if(!cacheDir.exists()) cacheDir.mkdirs();
    }

    public File getCacheDir(){
        return cacheDir;
    }
 
    public File getFile(String url){
    	// The name comes from String.hashCode, so the same URL always maps to the same file. The
    	// hash can be negative, giving names like "-12345.png".
    	String filename = url.hashCode()+".png";
        File f = new File(cacheDir.getPath()+"/"+filename);
        return f; 
    }
    
    public boolean checkData(){
    	boolean ishave = false;
    	FilenameFilter filter = new PngFileFilter();
    	String[] files = cacheDir.list (filter);
    	// File.list returns null when the folder can't be listed, and that case counts as zero
    	// files.
    	int size = files != null ? files.length : 0;
    	if (cacheDir.exists()&&size>0) ishave = true;
		return ishave;
    }
    
    class PngFileFilter implements FilenameFilter {
    	@Override
    	public boolean accept(File dir, String name) {
    		// Matches ".png" anywhere in the name, not only at the end, so "a.png.tmp" is accepted
    		// too.
    		return name.contains(".png");}
    }

}
