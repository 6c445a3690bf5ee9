package com.gallenia.app.accountbook.util;

import b.d.a.by;
import b.d.a.dc;
import b.d.e;
import b.d.p;
import b.d.q;
import b.d.r;
import b.l;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.Map;

public final class SheetExporter {
	
	private static SheetExporter instance = null;
	
	/**
	 * Each map in listValues becomes row i. Column j holds the value stored under listKeys.get(j).
	 * Returns false if the file cannot be opened.
	 */
	public static boolean exportSheet(String sheetFile, String sheetName, List listValues, List listKeys) {
		q book = null;
		
		try {
			File file = new File(sheetFile);
			l settings = new l();
			book = new dc(new FileOutputStream(file), settings);
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}
		
		if (book != null) {
			p s = book.c(sheetName);
			Map<String, String> map = null;
			
			for (int i = 0; i < listValues.size(); i++) {
				map = (Map<String, String>) listValues.get(i);
				for (int j = 0; j < listKeys.size(); j++) {
					e label = new e(j, i, map.get(listKeys.get(j)));
					try {
						// A cell that fails is printed and skipped; the remaining cells are still
						// written.
						s.a(label);
					} catch (by e1) {
						e1.printStackTrace();
					} catch (r e1) {
						e1.printStackTrace();
					}
				}
			}
			
			try {
				// Returns true only when both calls complete. Either exception yields false.
				book.b();
				book.a();
				return true;
			} catch (IOException e) {
				e.printStackTrace();
				return false;
			} catch (r e) {
				e.printStackTrace();
				return false;
			}
		}
		return false;
	}
}
