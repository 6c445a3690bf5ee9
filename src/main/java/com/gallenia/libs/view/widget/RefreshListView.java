package com.gallenia.libs.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.gallenia.app.accountbook.R;

/**
 * A list with one header row: pulling it down past its full height and letting go refreshes;
 * reaching the last row loads more. Fields are set in init(), which runs inside super(), so
 * they have no initializers.
 */
public class RefreshListView extends BaseListView implements AbsListView.OnScrollListener {

	static final int STATE_IDLE = 0;
	static final int STATE_PULL = 1;
	static final int STATE_RELEASE = 2;
	static final int STATE_REFRESHING = 3;

	private TextView header;
	private int headerHeight;
	int state;
	private float startY;
	private boolean tracking;
	private boolean loading;
	private OnRefreshListener refreshListener;
	private OnLoadMoreListener loadMoreListener;

	public RefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public RefreshListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void init() {
		headerHeight = (int) (50 * getResources().getDisplayMetrics().density);
		header = new TextView(getContext());
		header.setGravity(Gravity.CENTER);
		addHeaderView(header, null, false);
		setState(STATE_IDLE);
		setOnScrollListener(this);
	}

	private void setState(int state) {
		this.state = state;
		int height = 0;
		if (state == STATE_REFRESHING) {
			height = headerHeight;
			header.setText(R.string.refresh_loading);
		} else if (state == STATE_RELEASE) {
			header.setText(R.string.refresh_release);
		} else {
			header.setText(R.string.refresh_pull);
		}
		if (state == STATE_IDLE || state == STATE_REFRESHING) {
			header.setHeight(height);
		}
	}

	public final void bindAdapter(BaseAdapter adapter) {
		setAdapter(adapter);
	}

	public final void setOnRefreshListener(OnRefreshListener listener) {
		this.refreshListener = listener;
	}

	public final void setOnLoadMoreListener(OnLoadMoreListener listener) {
		this.loadMoreListener = listener;
	}

	/** With no refresh listener nothing would end the refresh, so the list goes back to idle. */
	public final void startRefresh() {
		if (refreshListener == null) {
			setState(STATE_IDLE);
			return;
		}
		setState(STATE_REFRESHING);
		refreshListener.onRefresh();
	}

	public final void onRefreshComplete() {
		setState(STATE_IDLE);
	}

	public final void onLoadMoreComplete() {
		loading = false;
	}

	/**
	 * A pull is followed only while the first row is on screen and no refresh runs; the header
	 * grows by half the distance pulled.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (state != STATE_REFRESHING) {
			switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				tracking = false;
				break;
			case MotionEvent.ACTION_MOVE:
				if (!tracking && getFirstVisiblePosition() == 0) {
					tracking = true;
					startY = ev.getY();
				}
				int height = (int) Math.max(0, (ev.getY() - startY) / 2);
				if (tracking && (height > 0 || state != STATE_IDLE)) {
					setState(height >= headerHeight ? STATE_RELEASE : STATE_PULL);
					header.setHeight(height);
				}
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				tracking = false;
				if (state == STATE_RELEASE) {
					startRefresh();
				} else if (state == STATE_PULL) {
					setState(STATE_IDLE);
				}
				break;
			default:
				break;
			}
		}
		return super.onTouchEvent(ev);
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if (!loading && loadMoreListener != null && totalItemCount > getHeaderViewsCount()
				&& firstVisibleItem + visibleItemCount >= totalItemCount) {
			loading = true;
			loadMoreListener.onLoadMore();
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}
}
