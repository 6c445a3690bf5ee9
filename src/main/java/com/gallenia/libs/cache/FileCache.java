/*
 * Stores serializable values as one file per key inside a single directory, reached through one
 * shared instance. putEntry writes an entry's value with Java serialization to the file named by
 * its key, and getEntry reads that file back into a new CacheEntry. Each file name goes through
 * resolveFile, which refuses keys whose canonical path leaves the directory. Failures are printed
 * and reported as null or false rather than thrown.
 */
package com.gallenia.libs.cache;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.io.StreamCorruptedException;

public final class FileCache {
	private static FileCache instance = null;
	private File directory = null;
	/**
	 * A directory that is null, missing or not a directory leaves the field null, so every later
	 * load returns null and every save returns false.
	 */
	private FileCache(File directory) {
		if(directory!=null &&
				directory.exists() &&
				directory.isDirectory()){
			this.directory = directory;
		}
	}
	/**
	 * The first call fixes the directory; later calls return that same instance and ignore their
	 * argument.
	 */
	public static FileCache getInstance(File directory) {
		if(instance==null){
			instance = new FileCache(directory);
		}
		return instance;
	}
	private CacheEntry loadEntry(String key){
		ObjectInputStream oin = null;
		FileInputStream fin = null;
		CacheEntry result = null;
		if(key==null){
			return result;
		}
		
		if(directory!=null && 
				directory.canRead()){
			try {
				File file = resolveFile(key);
				// A missing file is a cache miss, so null is returned.
				if(file!=null && file.exists()){
					fin = new FileInputStream(file);
					oin = new ObjectInputStream(fin);
					result = new CacheEntry(key);
					result.setValue((Serializable) oin.readObject());
				}
				return result;
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (StreamCorruptedException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			} finally{
				try {
					if(fin!=null){
						fin.close();
					}
					if(oin!=null){
						oin.close();
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		
		// Reached when the directory is unreadable or reading threw; a partly built entry is
		// dropped.
		return null;
	}
	
	private boolean saveEntry(CacheEntry entry){
		boolean result = true;
		ObjectOutputStream out = null;
		FileOutputStream fout=null;
		
		if(entry==null || 
				entry.getName()==null){
			result = false;
		}else{
			if(directory!=null && 
					directory.canWrite()){
				try {
					File file = resolveFile(entry.getName());
					if(file==null){
						return false;
					}
					if(!file.exists()){
						file.createNewFile();
					}
					fout = new FileOutputStream(file);
					out = new ObjectOutputStream(fout);
					// Only the value is written; the name lives in the file name, and loading
					// rebuilds the entry from the key.
					out.writeObject(entry.getValue());
				} catch (FileNotFoundException e) {
					e.printStackTrace();
					result = false;
				} catch (IOException e) {
					e.printStackTrace();
					result = false;
				}finally{
					try {
						if(fout!=null){
							fout.close();
						}
						if(out!=null){
							out.close();
						}
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}else{
				result = false;
			}
		}
		
		return result;
	}
	
	/**
	 * Both paths are canonicalized, so a key such as ../x resolves outside the directory and
	 * yields null. The separator is appended to the base first, so a sibling folder cache2 cannot
	 * pass as inside cache. Callers check that directory is non-null first.
	 */
	private File resolveFile(String name) throws IOException {
		File file = new File(getDirectoryPath()+File.separator+name);
		String basePath = directory.getCanonicalPath();
		if(!basePath.endsWith(File.separator)){
			basePath = basePath + File.separator;
		}
		if(!file.getCanonicalPath().startsWith(basePath)){
			return null;
		}
		return file;
	}
	
	public final CacheEntry getEntry(String key){
		return loadEntry(key);
	}
	
	public final boolean putEntry(CacheEntry entry){
		return saveEntry(entry);
	}
	
	public final String getDirectoryPath() {
		return directory != null ? directory.getAbsolutePath() : "";
	}
}
