/*
 * Exercises the wish list screen once it is unlocked: adding and editing wishes, clearing and
 * deleting them, and fulfilling one, which writes an outlay record. Before each test the module is
 * unlocked and two outlay types are inserted. They get ids 1 and 2, the ids that the seeded wishes
 * and the expected outlay_id refer to. Wishes are seeded through AccountDatabase. The screen is
 * driven through list rows built fresh from the adapter and through its edit and confirm popups.
 */
package com.gallenia.app.accountbook.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.gallenia.app.accountbook.R;
import com.gallenia.app.accountbook.database.AccountBookDatabase;
import com.gallenia.app.accountbook.database.AccountDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Wish list, opened once unlocked with points: add and edit, clear and delete, fulfil a wish into an
 * outlay record, and a fulfilled wish kept read-only.
 */
@RunWith(RobolectricTestRunner.class)
public class WishListTest {

	/**
	 * Application context shared by the setup and seeding calls.
	 */
	private final Context context = RuntimeEnvironment.getApplication();

	@Before
	public void unlockWithPoints() {
		// Unlocks the screen directly, so the points gate does not block opening it.
		PaidModule.unlock(context, WishList.class);
		AccountBookDatabase db = new AccountBookDatabase(context);
		db.insertType("type_outlay", "数码");
		db.insertType("type_outlay", "旅行");
		db.close();
	}

	private static String toast() {
		return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.alertdlg_text)).getText().toString();
	}

	/**
	 * Builds the row at a position from the adapter, so it can be read or clicked without layout.
	 */
	private static View row(WishList wish, int position) {
		ListView list = wish.listView;
		return list.getAdapter().getView(position, null, list);
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	private static void confirm(WishList wish) {
		wish.confirmPopup.getContentView().findViewById(R.id.confirm_tv_ok).performClick();
	}

	/**
	 * The empty view opens a new wish on the first type; the amount is checked before the title,
	 * and a type added in the popup becomes the third entry with id 3.
	 */
	@Test
	public void addAWishOfANewTypeRefusingEmptyFieldsThenEditIt() {
		WishList wish = Robolectric.buildActivity(WishList.class).setup().get();

		wish.findViewById(R.id.wishlist_tv_listempty).performClick();
		assertEquals("数码", wish.typeView.getText().toString());
		// The amount is validated first, then the title.
		wish.okView.performClick();
		assertEquals("请输入金额", toast());
		wish.valueEdit.setText("1200");
		wish.okView.performClick();
		assertEquals("请输入心愿标题", toast());
		wish.titleEdit.setText("去海边");
		wish.contentEdit.setText("一周");
		wish.typeView.performClick();
		ListView types = (ListView) wish.typePopup.getContentView();
		((EditText) types.findViewById(R.id.addtype_edt_add)).setText("度假");
		types.findViewById(R.id.addtype_iv_add).performClick();
		// Position 2 comes after the two seeded types, so it is the type just added.
		types.performItemClick(null, 2, 2);
		assertEquals("度假", wish.typeView.getText().toString());
		wish.okView.performClick();
		assertEquals("心愿添加成功", toast());
		View row = row(wish, 0);
		assertEquals("去海边", text(row, R.id.wishlist_item_title));
		// A new wish shows as not yet fulfilled in its time field.
		assertEquals("未实现", text(row, R.id.wishlist_item_time));

		wish.listView.performItemClick(null, 0, 0);
		assertEquals("度假", wish.typeView.getText().toString());
		// Opening the stored wish fills the form, with the value shown to two decimals.
		assertEquals("1200.00", wish.valueEdit.getText().toString());
		wish.valueEdit.setText("1500.5");
		wish.okView.performClick();
		assertEquals("心愿修改成功", toast());
		Cursor c = new AccountDatabase(context).getWishlists();
		assertEquals(1, c.getCount());
		assertEquals(1500.5, c.getDouble(c.getColumnIndex("wishlist_value")), 0);
		// The edit keeps the type id of 度假, the third type inserted.
		assertEquals(3, c.getInt(c.getColumnIndex("outlay_id")));
		c.close();
	}

	/**
	 * Delete clears the fields of a new wish but asks for confirmation before removing a stored
	 * one.
	 */
	@Test
	public void clearEmptiesANewWishAndDeleteRemovesAStoredOneAfterConfirming() {
		new AccountDatabase(context).insertWishlist(1, "相机", "微单", 5000, 20240101120000L);
		WishList wish = Robolectric.buildActivity(WishList.class).setup().get();

		wish.findViewById(R.id.wishlist_tv_footer).performClick();
		wish.titleEdit.setText("耳机");
		wish.contentEdit.setText("降噪");
		// On the unsaved wish, delete only empties the fields.
		wish.deleteView.performClick();
		assertEquals("", wish.titleEdit.getText().toString());
		assertEquals("", wish.contentEdit.getText().toString());
		// The popup is closed by hand before the stored wish is opened.
		wish.editPopup.dismiss();

		wish.listView.performItemClick(null, 0, 0);
		wish.deleteView.performClick();
		confirm(wish);
		assertEquals("心愿已删除", toast());
		assertEquals(0, wish.items.size());
	}

	/**
	 * Fulfilling a wish stamps it with today's time and writes an outlay of its value under its
	 * type, with the title as remark.
	 */
	@Test
	public void fulfillingAWishMarksItDoneAndRecordsItsOutlay() {
		new AccountDatabase(context).insertWishlist(2, "环球旅行", "", 1234.5, 20240101120000L);
		WishList wish = Robolectric.buildActivity(WishList.class).setup().get();

		row(wish, 0).findViewById(R.id.wishlist_item_status).performClick();
		confirm(wish);
		assertEquals("心愿已实现", toast());
		String today = new SimpleDateFormat("yyyy年MM月dd日").format(Calendar.getInstance().getTime());
		// The time field now begins with the fulfilled label and today's date.
		assertTrue(text(row(wish, 0), R.id.wishlist_item_time).startsWith("已实现于" + today));
		int day = Integer.parseInt(new SimpleDateFormat("yyyyMMdd").format(Calendar.getInstance().getTime()));
		AccountBookDatabase db = new AccountBookDatabase(context);
		Cursor c = db.queryRecordsByInoutBetween(1, day, day);
		assertEquals(1, c.getCount());
		// Type id 2 is 旅行, the second seeded type.
		assertEquals("旅行", c.getString(c.getColumnIndex("record_type")));
		assertEquals("环球旅行", c.getString(c.getColumnIndex("record_remark")));
		c.close();
		// The only outlay in the book is the wish's 1234.5.
		assertEquals(1234.5, db.sumMoneyByInout(1), 0);
	}

	/**
	 * A fulfilled wish can be neither fulfilled again nor edited.
	 */
	@Test
	public void aFulfilledWishIsReadOnly() {
		AccountDatabase db = new AccountDatabase(context);
		// insertWishlist returns the new id, which is then used to mark that wish fulfilled.
		db.updateWishlistStatus((int) db.insertWishlist(1, "相机", "", 5000, 20240101120000L), 20240301090000L);
		WishList wish = Robolectric.buildActivity(WishList.class).setup().get();

		row(wish, 0).findViewById(R.id.wishlist_item_status).performClick();
		assertEquals("该心愿已实现", toast());
		wish.listView.performItemClick(null, 0, 0);
		// The button row holding OK is hidden and the fields are disabled.
		assertEquals(View.GONE, ((View) wish.okView.getParent()).getVisibility());
		assertFalse(wish.titleEdit.isEnabled());
		assertFalse(wish.valueEdit.isEnabled());
		assertFalse(wish.typeView.isClickable());
	}
}
