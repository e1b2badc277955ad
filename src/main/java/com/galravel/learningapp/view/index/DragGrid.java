/*
 * A GridView whose items are reordered by long-press drag. On each ACTION_DOWN the intercept
 * stores the touch point and installs a long-click listener holding a copy of that event. A long
 * click on a draggable item snapshots it into a bitmap, shows the bitmap in a floating window, and
 * hides the original cell. While the floating image exists, ACTION_MOVE moves it with the finger
 * and calls OnMove, which animates the cells between the source and target one slot over. When the
 * last of those animations ends, the DragAdapter is told to exchange the two items. ACTION_UP or
 * CANCEL removes the floating image, and onDrop makes the adapter show the dropped item again. The
 * adapter must be a DragAdapter.
 */
package com.galravel.learningapp.view.index;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.galravel.learningapp.R;
import com.galravel.learningapp.activity.index.station.DragAdapter;
import com.galravel.learningapp.support.utils.GlobalUtils;

public class DragGrid extends GridView {

    //震动器
	private Vibrator mVibrator;

    //窗口管理对象
	private WindowManager windowManager = null;

    //窗口的布局参数
	private WindowManager.LayoutParams windowParams = null;

	// item高
	private int itemHeight;

	// item宽
	private int itemWidth;

	//用于拖拽的图片
	private View dragImageView = null;

	//当前拖动的item
	private ViewGroup dragItemView = null;

	// 手指按下时的x坐标
	public int windowX;

	// 手指按下时的y坐标
	public int windowY;

	public int downX;

	public int downY;

	// 指针在拖动项中的x位置
	private int win_view_x;

	// 指针在拖动项中的y位置
	private int win_view_y;

	//DragGrid 里面数据的总数目
	private int num;

	//列数
	private int nColumns = 4;

	//行数
	private int nRows;

	//取余
	private int Remainder;

    //是否检查移动
    private boolean isCheckMove;

    //拖动的position
    public int dragPosition;

    //开始移动的地址
	private int startPosition;

    //结束移动的地址
	private int dropPosition;

    //当没有交换时，position
	private int holdPosition;

    //item总数
	private int itemTotalCount;

    //是否在移动
	private boolean isMoving = false;

    //放大系数
	private double dragScale = 1.05;

    //手指原始坐标与视图内坐标的偏移
	int dragOffsetX;
	int dragOffsetY;

	//item之间的水平及垂直间距
	private int mHorizontalSpacing=15;
	/**
	 * Both spacings start in dp and are converted to pixels in init.
	 */
	private int mVerticalSpacing=15;

    /**
     * String form of the animation started on the drop-position cell, used to detect the last
     * shift animation.
     */
    private String LastAnimationID;


    public DragGrid(Context context) {
		super(context);
		init(context);
	}

	public DragGrid(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	public DragGrid(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	/**
	 * Called by every constructor.
	 */
	public void init(Context context) {
		mVibrator = (Vibrator) context
				.getSystemService(Context.VIBRATOR_SERVICE);
		// Both spacings are converted from dp to px.
		mHorizontalSpacing=GlobalUtils.dipToPixel(context,mHorizontalSpacing);
		mVerticalSpacing=GlobalUtils.dipToPixel(context,mVerticalSpacing);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Coordinates are relative to the grid; the long-click handler subtracts the item's
		// left/top from them to find the grab offset.
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			downX = (int) ev.getX();
			downY = (int) ev.getY();
			windowX = (int) ev.getX();
			windowY = (int) ev.getY();
			/**
			 * 长按的时候拖动item
			 */
			setOnItemClickListener(MotionEvent.obtain(ev));//longclick
		}
		// Normal intercept handling goes on, so items still receive the down event and can be
		// long-pressed.
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
        //当用户能拖动某一项，而且该位置是一个合法位置，则
		if (dragImageView != null && dragPosition != INVALID_POSITION) {
			// The GridView's own handling still runs during a drag, and its result is returned.
			boolean handled = super.onTouchEvent(ev);
			int x = (int) ev.getX();
			int y = (int) ev.getY();
			int action = ev.getAction();
			switch (action) {
			//按下,初始化
			case MotionEvent.ACTION_DOWN:
				downX = (int) ev.getX();
				windowX = (int) ev.getX();
				//获得y坐标
				downY = (int) ev.getY();
				windowY = (int) ev.getY();
				break;

			//移动，拖动选中的
			case MotionEvent.ACTION_MOVE:
				// The floating image lives in a window with screen coordinates, so raw coordinates
				// are used.
				onDrag(x, y, (int) ev.getRawX(), (int) ev.getRawY());
				//拖动
				if (!isMoving) {
					// Skipped while shift animations run; isMoving becomes true when an animation
					// starts and false when the exchange completes.
					OnMove(x, y);
				}
				int tempPostion = pointToPosition(x, y);
				break;

			case MotionEvent.ACTION_CANCEL:
			case MotionEvent.ACTION_UP:
				// The floating image is removed before onDrop makes the adapter show the hidden
				// item again.
				stopDrag();
				onDrop(x, y);
				// Undoes the disallow set when the drag started, so parents can intercept touches
				// again.
				requestDisallowInterceptTouchEvent(false);

				break;
			}
			return handled;
		}
		return super.onTouchEvent(ev);
	}


    /**
     * 拖动时要走的函数
     */
	private void onDrag(int x, int y, int rawx, int rawy) {
		if (dragImageView != null) {
			windowParams.alpha = 0.6f;
			// Keeps the grab point under the finger: an item at left 100 grabbed at grid x 130
			// gives win_view_x 30, so raw x 500 places the window at 470.
			windowParams.x = rawx - win_view_x;
			windowParams.y = rawy - win_view_y;

			windowManager.updateViewLayout(dragImageView, windowParams); // 更新镜像的位置
		}
	}

	//处理释放手指的事件
	private void onDrop(int x, int y) {
		// INVALID_POSITION when the finger is not over any item.
		dropPosition = pointToPosition(x, y);
		DragAdapter adapter = (DragAdapter) getAdapter();
		// Reverses hideDropItem so the dragged item is drawn again after the refresh.
		adapter.setShowDropItem(true);
		adapter.notifyDataSetChanged();
	}

	//长按的时候拖动item
	public void setOnItemClickListener(final MotionEvent ev) {
		//对grid的所有分项绑定效果
		setOnItemLongClickListener(new OnItemLongClickListener() {
            /**
             * 长按拖动
             */
            @Override
			public boolean onItemLongClick(AdapterView<?> parent, View view,
					int position, long id) {
                //判断是否为可以拖动的项
				if(isCheckMove) {
					// These come from the ACTION_DOWN copy captured when the listener was
					// installed, not from the long-click itself.
					int x = (int) ev.getX();
					int y = (int) ev.getY();

					//开始移动的位置为当前选中的位置
					startPosition = position;
					//设置当前拖拽的位置为当前位置
					dragPosition = position;

					//位置0和1被锁定，不可移动
					if (startPosition <= 1)
						return false;

					// Adapter positions are turned into child indexes by subtracting the first
					// visible position.
					ViewGroup itemview = (ViewGroup) getChildAt(dragPosition
							- getFirstVisiblePosition());

					// Item layouts must contain a TextView with id text_item.
					TextView itemTextView = (TextView) itemview
							.findViewById(R.id.text_item);
					itemTextView.setSelected(true);
					itemTextView.setEnabled(false);
					// The item size is kept so OnMove can express spacing as a fraction of a cell.
					itemHeight = itemview.getHeight();
					itemWidth = itemview.getWidth();

					//获取item的总数
					itemTotalCount = getCount();

					//获取行列数，以及行数的余数
					nRows = itemTotalCount / nColumns;
					// Rows are rounded up: 10 items in 4 columns give 2 rows remainder 2, so 3
					// rows.
					Remainder = itemTotalCount % nColumns;
					//如果行数有余数则行数加一
					if (Remainder != 0) {
						nRows = nRows + 1;
					}

					//如果当前有拖动的项的话
					if (dragPosition != INVALID_POSITION) {
						//拖动窗口相对于选定项的X坐标
						win_view_x = windowX - itemview.getLeft();
						//拖动窗口与所选项的y坐标
						win_view_y = windowY - itemview.getTop();
						dragOffsetX = (int) (ev.getRawX() - x);
						dragOffsetY = (int) (ev.getRawY() - y);
						dragItemView = itemview;
						// Any old cached image is discarded and caching is turned on, so
						// getDrawingCache builds a fresh snapshot showing the selected, disabled
						// text.
						itemview.destroyDrawingCache();
						itemview.setDrawingCacheEnabled(true);
						//设置图片
						Bitmap bm = Bitmap.createBitmap(itemview.getDrawingCache());
						mVibrator.vibrate(50);
						startDrag(bm, (int) ev.getRawX(), (int) ev.getRawY());
						//隐藏item
						hideDropItem();
						itemview.setVisibility(View.INVISIBLE);
						isMoving = false;
						// Stops parents such as scroll containers from taking over the drag
						// gesture.
						requestDisallowInterceptTouchEvent(true);
						// Consuming the long click starts the drag; every path that returns false
						// leaves no floating image.
						return true;
					} else {
						return false;
					}
				}else {
					return false;
				}
			}
		});
	}


    /**
     * 拖动时的效果
     */
	public void startDrag(Bitmap bm, int x, int y) {

		// Removes any earlier floating image, so at most one exists at a time.
		stopDrag();

		windowParams = new WindowManager.LayoutParams();
		windowParams.gravity = Gravity.TOP | Gravity.LEFT;
		windowParams.x = x - win_view_x;
		windowParams.y = y - win_view_y;
		// Scaled by dragScale: a 200px-wide snapshot gives a 210px-wide window.
		windowParams.width = (int) (dragScale * bm.getWidth());
		windowParams.height = (int) (dragScale * bm.getHeight());
		// The floating window takes no focus or touches, so input keeps going to the grid beneath
		// it.
		windowParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
				| WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
				| WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
				| WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
		windowParams.format = PixelFormat.TRANSLUCENT;
		windowParams.windowAnimations = 0;
		ImageView iv = new ImageView(getContext());
		iv.setImageBitmap(bm);
		windowManager = (WindowManager) getContext().getSystemService(
				Context.WINDOW_SERVICE);
		windowManager.addView(iv, windowParams);
		dragImageView = iv;
	}

	private void stopDrag() {
		if (dragImageView != null) {
			windowManager.removeView(dragImageView);
			dragImageView = null;
		}
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// A very large AT_MOST height lets the grid measure tall enough for all its rows instead
		// of scrolling itself.
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
				MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}
	//拖动item后，原来该item的地方隐藏掉
	private void hideDropItem() {
		((DragAdapter) getAdapter()).setShowDropItem(false);
	}


    /**
     * 移动效果
     */
	public Animation getMoveAnimation(float xx, float yy) {
		// RELATIVE_TO_SELF makes xx and yy multiples of the cell's own width and height;
		// fill-after holds the shifted spot until the adapter rebinds.
		TranslateAnimation trans = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
	    			Animation.RELATIVE_TO_SELF, xx, Animation.RELATIVE_TO_SELF, 0,
	    			Animation.RELATIVE_TO_SELF, yy);
	    	trans.setFillAfter(true);
	    	trans.setDuration(300);
	    	return trans;
	}

    //获得DragGrid图片的数量
	public int getNum() {
		return num;
	}

	//设置DragGrid图片的数量
	public void setNum(int num) {
		this.num = num;
	}

	public void OnMove(int x, int y) {
		// Shifts the cells between the drag source and the cell under the finger. Positions up to
		// num never become targets.
		int tempPosition = pointToPosition(x, y);
		//当移动条件里面的item时时才开放移动方法
		if (tempPosition <= num)
			return;
		//当不在边框外同时未滑动item时启动
		if(tempPosition == INVALID_POSITION ||tempPosition == dragPosition )
			return;
		dropPosition = tempPosition;
		//拖动位置回到开始移动的位置
		if (dragPosition != startPosition) {
			// After this reset, moveDistence is always dropPosition minus startPosition: start 5
			// and drop 8 shift 3 cells.
			dragPosition = startPosition;
		}
		int moveDistence;
		if(dragPosition != startPosition && dragPosition == dropPosition) {
			moveDistence = 0;
		}else {
			moveDistence = dropPosition - dragPosition;
		}
		if (moveDistence == 0)
			return;

		int dis = Math.abs(moveDistence);
		if (dropPosition == dragPosition)
			return;

		((ViewGroup) getChildAt(dragPosition)).setVisibility(View.INVISIBLE);
		// One slot as a fraction of a cell: 30px spacing and 200px width give 1.15 cell widths.
		float xx = (float) mHorizontalSpacing/(float) itemWidth +1 ;
		float yy = (float) mVerticalSpacing/(float) itemHeight +1 ;

		//依次移动拖动位置与目标位置之间的item
		for ( int i = 0; i < dis; i++) {
			float move_x = 0;
			float move_y = 0;

			if(moveDistence > 0) {
				// Forward drag: each cell moves back one slot. A cell in a later row's first
				// column moves right three slots and up a row. Dragging 2 to 5 moves 3 left, 4
				// right and up, and 5 left.
				holdPosition = dragPosition + i + 1;
				if (dragPosition / nColumns == holdPosition / nColumns) {
					move_x = -xx;
					move_y = 0;
				} else if ((holdPosition %4) == 0){
					move_x = xx*3f;
					move_y = -yy;
				} else {
					move_x = -xx;
					move_y = 0;
				}
			} else {
				// Backward drag mirrors this: a cell in the last column of an earlier row moves
				// left three slots and down a row.
				holdPosition = dragPosition - i - 1;
				if (dragPosition / nColumns == holdPosition / nColumns) {
					move_x = xx;
					move_y = 0;
				} else if ((holdPosition + 1) % 4 == 0){
					move_x = -xx*3f;
					move_y = yy;
				} else {
					move_x = xx;
					move_y = 0;
				}
			}

            ViewGroup moveView = (ViewGroup) getChildAt(holdPosition);
            //移动
            Animation ttt = getMoveAnimation(move_x, move_y);
            moveView.startAnimation(ttt);

            // Only the drop cell's animation is recorded, so the exchange runs once per move.
            if(holdPosition == dropPosition) {
                LastAnimationID = ttt.toString();
            }

            ttt.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    isMoving = true;
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // Compares the ended animation's string form with the one stored for the drop
                    // cell.
                    if(animation.toString().equalsIgnoreCase(LastAnimationID)){
                        //交换位置 数值发生交换
                        ((DragAdapter)getAdapter()).exchange(startPosition, dropPosition);
                        // The drop cell becomes the new source, so the next move is measured from
                        // there.
                        startPosition = dropPosition;
                        dragPosition = dropPosition;
                        isMoving = false;
                    }
                }
            });
		}
	}
	/**
	 * Long-press dragging does nothing while this is false.
	 */
	public void setIsCheckMove(boolean isCheckMove){
        this.isCheckMove = isCheckMove;
    }


}
