/*
 * Writes a list of row maps to a new single-sheet Excel workbook with the jxl library and reports
 * success as a boolean.
 */
package com.gallenia.app.accountbook.util;

import jxl.WorkbookSettings;
import jxl.write.Label;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;
import jxl.write.WriteException;
import jxl.write.biff.RowsExceededException;
import jxl.write.biff.WritableWorkbookImpl;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.Map;

public final class SheetExporter {
	
	private static SheetExporter instance = null;
	
	/**
	 * Row i of the sheet is listValues element i, a Map from key to text. Column j holds the value
	 * under listKeys element j, so key order sets column order and there is no header row. A cell
	 * that fails to add is printed and skipped. The result is true only when write and close both
	 * succeed, and false when the file cannot be opened.
	 */
	public static boolean exportSheet(String sheetFile, String sheetName, List listValues, List listKeys) {
		WritableWorkbook book = null;
		FileOutputStream out = null;
		
		try {
			File file = new File(sheetFile);
			WorkbookSettings settings = new WorkbookSettings();
			out = new FileOutputStream(file);
			book = new WritableWorkbookImpl(out, true, settings);
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}
		
		if (book != null) {
			WritableSheet s = book.createSheet(sheetName, 0);
			Map<String, String> map = null;
			
			for (int i = 0; i < listValues.size(); i++) {
				map = (Map<String, String>) listValues.get(i);
				for (int j = 0; j < listKeys.size(); j++) {
					// Label takes the column first and the row second, so j selects the column.
					Label label = new Label(j, i, map.get(listKeys.get(j)));
					try {
						s.addCell(label);
					} catch (RowsExceededException e1) {
						e1.printStackTrace();
					} catch (WriteException e1) {
						e1.printStackTrace();
					}
				}
			}
			
			try {
				book.write();
				book.close();
				return true;
			} catch (IOException e) {
				e.printStackTrace();
				return false;
			} catch (WriteException e) {
				e.printStackTrace();
				return false;
			} finally {
				// close has closed the file when it completed; after a failure it is closed here.
				try {
					out.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return false;
	}
}
