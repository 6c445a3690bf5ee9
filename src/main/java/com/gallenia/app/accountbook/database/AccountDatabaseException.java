/*
 * SQLiteException subtype for account database errors, created with or without a message.
 */
package com.gallenia.app.accountbook.database;

import android.database.sqlite.SQLiteException;

public final class AccountDatabaseException extends SQLiteException {

	public AccountDatabaseException() {
		super();
	}

	public AccountDatabaseException(String error) {
		super(error);
	}

}
