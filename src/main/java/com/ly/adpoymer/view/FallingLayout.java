/*
 * Animates images falling through the layout in response to addItems(). addItems() adds to a
 * pending count in a Ticker that reposts itself on the view's queue every 500 ms; on each run with
 * items pending, it sends message 1 to a LayoutHandler. handleMessage then calls dropItem(), which
 * starts a new FallingAnimator on a fresh FallingItem. All animators share one FallingParams,
 * built on the first drop from styled attributes, the bitmap size read in the constructor and the
 * horizontal range from onMeasure. release() ends the tick loop, while clearPending() only drops
 * queued items.
 */
package com.ly.adpoymer.view;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.ly.adpoymer.R;

import java.lang.ref.WeakReference;
import java.util.Random;

/**
 * 下落布局
 */
public class FallingLayout extends RelativeLayout {
	/** 下落物品资源 */
	private int[] drawables = new int[] { R.drawable.money0, R.drawable.money0, R.drawable.money0,
			R.drawable.money0 };

	private Random random = new Random();
	private AttributeSet attrs;
	private int defStyleAttr;
	
	private int bitmapWidth;
	private int bitmapHeight;

	/**
	 * 下落物品初始x坐标
	 */
	private int xRange;
	private int measuredWidth;
	private int measuredHeight;

	/** 下落物品宽度 */
	private int itemWidth;

	private FallingParams animParams;
	
	private LayoutHandler handler;
	private Ticker ticker;

	public FallingLayout(Context context) {
		this(context, null);
	}

	public FallingLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public FallingLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);

		this.attrs = attrs;
		this.defStyleAttr = defStyleAttr;

		// Runs in the constructor so the bitmap size is known before the first onMeasure uses it.
		loadBitmapSize();
	}

	/**
	 * 检查图片尺寸
	 */
	private void loadBitmapSize() {
		Resources resources = getResources();
		Bitmap bitmap = BitmapFactory.decodeResource(resources, R.drawable.money0);
		bitmapWidth = bitmap.getWidth();
		bitmapHeight = bitmap.getHeight();
		itemWidth = bitmapWidth;

		// Only the dimensions are kept, so the decoded pixels are released right away.
		bitmap.recycle();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		measuredWidth = getMeasuredWidth();
		measuredHeight = getMeasuredHeight();
		// Widest starting x that keeps the image inside the view, e.g. 1080 wide minus a 120
		// bitmap gives 960; it becomes the default initX of the animation params.
		xRange = measuredWidth - bitmapWidth;

	}

	private void initAnimParams() {
		TypedArray attributes = getContext().obtainStyledAttributes(attrs,
				R.styleable.FallingLayout, defStyleAttr, 0);

		// Reads xRange as it is at this moment, so params built before the first measure would get
		// 0 there; they are built only while animParams is null and never rebuilt afterwards.
		animParams = FallingParams.fromTypedArray(attributes, xRange, 0, itemWidth, bitmapWidth,
				bitmapHeight);

		attributes.recycle();
	}

	static final int[] LIMITS = { 9, 99, 999, 9999, 99999, 999999, 9999999, 99999999, 999999999,
			Integer.MAX_VALUE };

	/**
	 * 添加下落物品
	 * 
	 */
	public void addItems(int value) {
		// Zero adds nothing; a negative value still passes this check and lowers the pending
		// count.
		if (value == 0) {
			return;
		}

		startTime = System.currentTimeMillis();
		// 启动任务
		if(ticker == null){
			ticker = new Ticker();
		}
		// The handler exists only between the first addItems() and release(), so the tick loop is
		// posted once; later calls only add to the pending count, e.g. 2 pending plus addItems(3)
		// gives 5, dropped one per 500 ms.
		if(handler == null){
			handler = new LayoutHandler(this);
			handler.post(ticker);
		}
		ticker.schedule(500, value);		
	}

	/** 清除等待的下落物品 */
	public void clearPending() {
		// The tick loop keeps running, idling each interval until more items are added.
		if (ticker != null) {
			ticker.reset();
		}
	}

	/**
	 * 释放资源
	 * 
	 */
	public void release() {
		if (handler != null) {
			// Clearing handler is what ends the loop: the next Ticker.run sees null and does not
			// repost, and a later addItems() creates a new Ticker and handler.
			handler.removeCallbacks(ticker);
			ticker = null;
			handler = null;
		}
	}

	public void dropItem() {
		FallingItem fallingItem = new FallingItem(getContext());
		// Each drop picks one of the four drawable entries at random.
		int drawable = drawables[random.nextInt(drawables.length)];
		fallingItem.setDrawable(drawable);
		if (animParams == null) {
			initAnimParams();
		}
		FallingAnimator fallingAnimator = new FallingAnimator(animParams);
		fallingAnimator.start(fallingItem, this);
	}

	/**
	 * 开始时间
	 */
	private long startTime;

	/**
	 * 控制器
	 */
	public class Ticker implements Runnable {
		private long intervalMillis = 0;
		private int pending = 0;

		public void schedule(long intervalMillis, int pending) {
			this.intervalMillis = intervalMillis;
			this.pending += pending;
		}

		@Override
		public void run() {

			if (handler == null) {
				return;
			}

			// At most one message is sent per run, so drops are spaced intervalMillis apart.
			if (pending > 0) {
				handler.sendEmptyMessage(1);
				pending--;
			}

			// Reposts through the layout's own postDelayed, not through the handler.
			postDelayed(this, intervalMillis);
		}

		public void reset() {
			pending = 0;
		}

	}

	/**
	 * 布局handler
	 * 
	 */
	public class LayoutHandler extends Handler {

		WeakReference<FallingLayout> layoutRef;

		public LayoutHandler(FallingLayout layout) {
			this.layoutRef = new WeakReference<FallingLayout>(layout);
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			FallingLayout fallingLayout = layoutRef.get();
			// Returns early once the weak reference has been cleared.
			if (fallingLayout == null) {
				return;
			}

			// Message 1 is the only code Ticker sends.
			if (msg.what == 1) {
				dropItem();
			}
		}
	}

	public static class FallingParams {
		/** 下落物品初始x坐标 */
		public int initX;
		/** 下落物品初始y坐标 */
		public int initY;
		/** 下落物品宽度 */
		public int itemWidth;
		/** 下落物品图片宽度 */
		public int xRange;
		/** 下落物品图片高度 */
		public int bitmapHeight;

		/** x随机偏移量 */
		public int xRand;
		/** 动画时间 */
		public int duration;
		/** 动画长度随机 */
		public int animLengthRand;
		/** 动画长度 */
		public int animLength;

		/** 贝赛尔系数 */
		public int bezierFactor;

		public FallingParams() {
			super();
		}

		public static FallingParams fromTypedArray(TypedArray typedArray, int initX, int initY,
				int itemWidth, int bitmapWidth, int bitmapHeight) {
			FallingParams instance = new FallingParams();
			Resources resources = typedArray.getResources();

			// Each attribute set in XML overrides the passed-in or resource default; getDimension
			// returns the value in pixels.
			instance.initX = (int) typedArray.getDimension(R.styleable.FallingLayout_initX, initX);
			instance.initY = (int) typedArray.getDimension(R.styleable.FallingLayout_initY, initY);

			instance.xRand = (int) typedArray.getDimension(R.styleable.FallingLayout_xRand,
					resources.getDimensionPixelOffset(R.dimen.falling_anim_bezier_x_rand));
			instance.animLengthRand = (int) typedArray.getDimension(
					R.styleable.FallingLayout_animLengthRand,
					resources.getDimensionPixelOffset(R.dimen.falling_anim_length_rand));
			instance.animLength = (int) typedArray.getDimension(R.styleable.FallingLayout_animLength,
					resources.getDimensionPixelOffset(R.dimen.falling_anim_length));

			instance.bezierFactor = typedArray.getInteger(
					R.styleable.FallingLayout_bezierFactor,
					resources.getInteger(R.integer.falling_anim_bezier_factor));

			instance.duration = typedArray.getInteger(
					R.styleable.FallingLayout_anim_duration,
					resources.getInteger(R.integer.falling_anim_duration));

			instance.itemWidth = itemWidth;

			// The xRange field receives the bitmap width, while the layout's own xRange arrived
			// here as initX.
			instance.xRange = bitmapWidth;

			instance.bitmapHeight = bitmapHeight;

			return instance;
		}
	}
}
