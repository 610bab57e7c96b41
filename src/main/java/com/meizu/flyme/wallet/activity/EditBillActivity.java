/*
 * Lets the user enter a new bill or edit a stored one: an amount typed on a dialpad, a category
 * picked from a grid, a description, a date and an optional photo. onCreate starts the category
 * loader. Its first result either creates a fresh BillEntry or, when a bill_id extra was given,
 * starts a bill loader whose row fills originalBill and the working currentBill. User actions
 * change currentBill and re-run isInputValid to enable the done button. Picked photos are decoded
 * and saved to temp files on a shared thread pool, and results come back through ActivityHandler.
 * Saving waits for a running photo load, then sends ContentValues to WalletSaveService; an
 * action_add_bill intent arriving in onNewIntent returns the id to the caller and closes the
 * screen.
 */
package com.meizu.flyme.wallet.activity;

import android.app.Activity;
import android.app.LoaderManager;
import android.app.ProgressDialog;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.Loader;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.view.animation.PathInterpolatorCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.transition.Transition;
import android.transition.TransitionInflater;
import android.transition.TransitionManager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.meizu.common.widget.CustomDatePickerDialog;
import com.meizu.common.widget.DatePicker;
import com.meizu.flyme.wallet.base.activity.WalletBillBaseActivity;
import com.meizu.flyme.wallet.R;
import com.meizu.flyme.wallet.adapter.EditableCategoryAdapter;
import com.meizu.flyme.wallet.database.WalletContract;
import com.meizu.flyme.wallet.entry.BillEntry;
import com.meizu.flyme.wallet.entry.CategoryEntry;
import com.meizu.flyme.wallet.loader.BillLoader;
import com.meizu.flyme.wallet.loader.CategoryLoader;
import com.meizu.flyme.wallet.service.WalletSaveService;
import com.meizu.flyme.wallet.support.Analytics;
import com.meizu.flyme.wallet.util.CategoryIds;
import com.meizu.flyme.wallet.util.LogUtils;
import com.meizu.flyme.wallet.util.PhotoFiles;
import com.meizu.flyme.wallet.utils.StatusBarUtils;
import com.meizu.flyme.wallet.util.SysUtils;
import com.meizu.flyme.wallet.util.UiUtils;
import com.meizu.flyme.wallet.widget.AnimationEndAdapter;
import com.meizu.flyme.wallet.widget.CategoryGridLayoutManager;
import com.meizu.flyme.wallet.widget.DialpadView;
import com.meizu.flyme.wallet.widget.InterrceeptFrameLayout;
import com.meizu.flyme.wallet.widget.ReorderTouchCallback;
import com.meizu.flyme.wallet.widget.SectorLoadingView;

import flyme.support.v7.widget.MzRecyclerView;
import flyme.support.v7.widget.RecyclerView;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.Calendar;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One activity receives the loader, text-watcher, click, touch, date-picker, adapter edit-mode and
 * dialpad callbacks, so every UI event lands on the fields declared below.
 */
public class EditBillActivity extends WalletBillBaseActivity
        implements LoaderManager.LoaderCallbacks, TextWatcher,
        View.OnClickListener,
        View.OnTouchListener,
        CustomDatePickerDialog.OnDateSetListener,
        EditableCategoryAdapter.EditModeListener,
        DialpadView.InputPadListener {
    private static final String TAG = EditBillActivity.class.getSimpleName();
    /**
     * Loader ids passed to initLoader and matched in onCreateLoader and onDataLoaded.
     */
    private static final int LOADER_CATEGORY = 1011;
    private static final int LOADER_BILL_BY_ID = 1012;

    private Button doneButton;
    private Button deleteButton;
    private DialpadView dialpad;
    private TextView amountText;
    private EditText categoryEdit;
    private TextView dayView;
    private MzRecyclerView categoryList;
    private EditableCategoryAdapter categoryAdapter;
    private ViewGroup categoryAnimRoot;
    private View categoryAnimLayout;
    private Point screenSize;
    private View dialpadLayout;
    private Toolbar toolbar;
    private flyme.support.v7.widget.helper.ItemTouchHelper swipeHelper;

    protected ImageView pictureView;
    /**
     * The working copy that every UI action changes and that saveBill writes out.
     */
    protected BillEntry currentBill;
    /**
     * The bill as read from storage; it stays null when adding a new bill. Comparing its photoPath
     * with currentBill's decides which temp photo files may be deleted and whether photo_path is
     * written on save.
     */
    protected BillEntry originalBill;

    /**
     * -1 means a new bill. The value decides whether the delete button shows, whether long-press
     * reordering is offered, whether the bill loader runs, and whether saveBill builds an add or
     * an edit intent.
     */
    private long billId = -1;
    protected SectorLoadingView loadingView;
    protected InterrceeptFrameLayout rootLayout;

    private ProgressDialog savingDialog;
    /**
     * Height of the collapsed category strip, measured on the first expand and used as the height
     * of one page of categories.
     */
    private int itemHeight;

    private Calendar calendar = Calendar.getInstance();

    /**
     * True while a picked photo is being decoded; the done button then defers saving to
     * onLoadingFinished.
     */
    protected boolean loading;

    /**
     * Set by the done button so that a save requested during a photo load runs once loading
     * finishes.
     */
    private boolean saveRequested;

    /**
     * One cached pool shared by every instance; it runs the photo decoding in onActivityResult off
     * the main thread.
     */
    public static final ExecutorService executor = Executors.newCachedThreadPool();
    /**
     * Set when a category is tapped in editing mode. onNewIntent reuses it to reload after a
     * category-delete action.
     */
    private CategoryIds categoryHelper;

    /**
     * Posted with a 500 ms delay by the done button. onNewIntent removes it when the save result
     * arrives, so a save that completes sooner never shows the dialog. It also skips showing when
     * the owner activity is destroyed or finishing, or when the dialog is already visible.
     */
    private Runnable showDialogTask = new Runnable() {
        @Override
        public void run() {
            if (savingDialog != null) {
                Activity activity = savingDialog.getOwnerActivity();
                if (activity != null && !activity.isDestroyed() && !activity.isFinishing() && !savingDialog.isShowing()) {
                    savingDialog.show();
                }
            }
        }
    };

    /**
     * Shows the sector spinner and disables the picture button while a photo loads. The checks on
     * loading make repeated start or finish calls change visibility only once.
     */
    protected LoadStateListener loadStateListener = new LoadStateListener() {

        @Override
        public void onLoadingStarted() {
            if (!loading) {
                loadingView.setVisibility(View.VISIBLE);
                pictureView.setEnabled(false);
            }
            loading = true;
        }

        @Override
        public void onLoadingFinished() {
            if (loading) {
                loadingView.setVisibility(View.GONE);
                pictureView.setEnabled(true);
            }
            loading = false;
            // A done press made while loading only set saveRequested, so the save happens here.
            if (saveRequested) {
                saveBill();
            }
        }
    };
    /**
     * Messages and delayed runnables go through this handler. 101 carries a bitmap for the picture
     * view and 102 carries toast text.
     */
    private final ActivityHandler handler = new ActivityHandler(this);

    @Override
    public void onLoadFinished(Loader loader, Object data) {
        onDataLoaded(loader, (Cursor) data);
    }

    /**
     * Expands the category grid and clears both input surfaces, so the grid gets the room the
     * keyboard and dialpad would use.
     */
    private void prepareCategorySelection() {
        expandCategories();
        hideKeyboard();
        hideDialpad();
    }

    @Override
    public void onInput(String input) {
        if (TextUtils.isEmpty(input) || Double.valueOf(input) == 0) {
            amountText.setText("0.00");
            currentBill.amount = "0.00";
            doneButton.setEnabled(false);
        } else if (Double.valueOf(input) > 99999999.99 || Double.valueOf(input) < 0.01) {
            dialpad.pressDelete();
        } else {
            try {
                amountText.setText(SysUtils.formatAmount(Double.valueOf(String.format(Locale.CHINA, "%.2f", Double.valueOf(input)))));
            } catch (NumberFormatException e) {
                LogUtils.logWithCaller("input:" + input);
                LogUtils.logException(e);
                throw e;
            }
            // Stored with exactly two decimals so that isInputValid and saveBill see the same
            // normalized string.
            currentBill.amount = String.format(Locale.CHINA, "%.2f", Double.valueOf(input));
            doneButton.setEnabled(isInputValid());
        }
    }

    @Override
    public void onEditModeChanged(boolean editing) {
        setupToolbar(editing);
    }

    /**
     * Holds the activity weakly, so queued messages do not keep a closed activity alive; messages
     * arriving after it is collected are dropped.
     */
    private static class ActivityHandler extends Handler {

        private final WeakReference<EditBillActivity> activityRef;

        public ActivityHandler(EditBillActivity activity) {
            activityRef = new WeakReference<EditBillActivity>(activity);
        }


        @Override
        public void handleMessage(Message msg) {
            EditBillActivity activity = activityRef.get();
            if (activity != null) {
                switch (msg.what) {
                    case 101:
                        Bitmap bitmap = (Bitmap) msg.obj;
                        if (bitmap != null) {
                            activity.pictureView.setImageBitmap(bitmap);
                        }
                        // Re-checked after each picture update because the photo load may finish
                        // after other input changed.
                        activity.doneButton.setEnabled(activity.isInputValid());
                        break;
                    case 102:
                        if (msg.obj != null) {
                            String string = String.valueOf(msg.obj);
                            if (string != null)
                                Toast.makeText(activity, string, Toast.LENGTH_SHORT).show();
                        }
                        break;
                    default:
                        break;
                }
            }
        }
    }

    @Override
    public void onDateSet(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {

        if (datePicker.isLunar()) {
            boolean omitLastDay = false;
            int first = com.meizu.common.util.LunarCalendar.leapMonth(year);
            if (first != 0) {
                if ((first - 1) < monthOfYear) {
                    if (first == monthOfYear) {
                        omitLastDay = true;
                    }
                    monthOfYear--;
                }
            }
            int[] yearMonthDay = com.meizu.common.util.LunarCalendar.lunarToSolar(
                    year, monthOfYear + 1, dayOfMonth, omitLastDay);
            year = yearMonthDay[0];
            monthOfYear = yearMonthDay[1] - 1;
            dayOfMonth = yearMonthDay[2];
        }
        // Only year, month and day change; the calendar keeps its time-of-day fields, so the
        // stored millis carry the current or loaded time.
        calendar.set(year, monthOfYear, dayOfMonth);
        dayView.setText(String.valueOf(calendar.get(Calendar.DAY_OF_MONTH)));
        // Dates are stored as epoch-millisecond strings, the same form showBill parses with
        // Long.parseLong.
        currentBill.date = String.valueOf(calendar.getTimeInMillis());
        doneButton.setEnabled(isInputValid());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setDarkStatusBar(this, true);
        billId = getIntent().getLongExtra("bill_id", -1);
        screenSize = new Point();
        // Screen size bounds the Glide decode of large picked images in onActivityResult.
        getWindowManager().getDefaultDisplay().getSize(screenSize);
        setContentView(R.layout.activity_bill_edit);
        calendar.setTimeInMillis(System.currentTimeMillis());

        setupToolbar(false);
        initViews();

        getLoaderManager().initLoader(LOADER_CATEGORY, null, this);
        setDarkStatusBarIcons();
    }

    /**
     * Below Lollipop, reads a vendor window flag and the window's vendor flag field by reflection
     * and ORs them together. If either field is missing or inaccessible, the exception is printed
     * and the window is left as it is.
     */
    private void setDarkStatusBarIcons() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            WindowManager.LayoutParams windowProperty = getWindow().getAttributes();
            try {
                Field field = windowProperty.getClass().getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                field.setAccessible(true);
                int bitSet = field.getInt(windowProperty);

                Field f = windowProperty.getClass().getDeclaredField("meizuFlags");
                f.setAccessible(true);
                int meizuFlags = f.getInt(windowProperty);

                int newFlags = meizuFlags | bitSet;
                if (meizuFlags != newFlags) {
                    f.setInt(windowProperty, newFlags);
                }
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Called from onCreate and again from onEditModeChanged. The toolbar is looked up once and
     * made transparent; each call refreshes the shown day.
     */
    private void setupToolbar(boolean editing) {
        if (toolbar == null) {
            toolbar = (Toolbar) findViewById(R.id.toolbar);
            toolbar.setBackgroundColor(Color.TRANSPARENT);
        }

        // The toolbar layout is inflated only on the first call; later calls only refresh the day.
        if (dayView == null) {
            int layout = R.layout.toolbar_bill_edit;
            View layoutView = LayoutInflater.from(this).inflate(layout, toolbar, true);

            layoutView.findViewById(R.id.cancel).setOnClickListener(this);
            layoutView.findViewById(R.id.calendar_layout).setOnClickListener(this);

            dayView = (TextView) layoutView.findViewById(R.id.calendar);
        }
        dayView.setText(String.valueOf(calendar.get(Calendar.DAY_OF_MONTH)));
    }

    /**
     * The dialpad and done button start disabled; onDataLoaded or showBill enable them once a bill
     * exists to edit.
     */
    private void initViews() {

        savingDialog = new ProgressDialog(this);
        // Not cancelable, so the dialog stays until onNewIntent dismisses it on the save result.
        savingDialog.setCancelable(false);
        savingDialog.setMessage(getString(R.string.saving));

        categoryAnimRoot = (ViewGroup) findViewById(R.id.cate_anim_root);
        categoryAnimLayout = findViewById(R.id.cate_anim_layout);
        dialpadLayout = findViewById(R.id.dialpad_layout);
        rootLayout = (InterrceeptFrameLayout) findViewById(R.id.rootView);

        doneButton = (Button) findViewById(R.id.doneBtn);
        doneButton.setOnClickListener(this);
        doneButton.setEnabled(false);

        deleteButton = (Button) findViewById(R.id.deleteBtn);
        deleteButton.setOnClickListener(this);
        if (billId != -1) {
            deleteButton.setVisibility(View.VISIBLE);
        }

        dialpad = (DialpadView) findViewById(R.id.dialpad);
        dialpad.setInputPadListener(this);
        dialpad.setEnabled(false);

        categoryList = (MzRecyclerView) findViewById(R.id.recyclerView);
        categoryList.setOverScrollMode(View.OVER_SCROLL_NEVER);
        categoryList.setLayoutManager(new CategoryGridLayoutManager(this, 6));
        categoryList.setOnItemClickListener(itemClickListener);
        // Long-press reordering is offered only when adding a new bill.
        if (billId == -1) {
            categoryList.setOnItemLongClickListener(itemLongClickListener);
        }
        categoryAdapter = new EditableCategoryAdapter(this, null);
        categoryAdapter.setEditModeListener(this);
        categoryList.setAdapter(categoryAdapter);
        // Drags start only through swipeHelper.startDrag from the long-click listener. While an
        // item is held, item clicks are switched off; clearView restores them when the drag ends.
        ReorderTouchCallback touchCallback = new ReorderTouchCallback() {
            @Override
            public boolean isLongPressDragEnabled() {
                return false;
            }

            @Override
            public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
                super.onSelectedChanged(viewHolder, actionState);
                categoryList.setOnItemClickListener(null);
            }

            @Override
            public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                super.clearView(recyclerView, viewHolder);
                categoryList.setOnItemClickListener(itemClickListener);
            }
        };
        swipeHelper = new flyme.support.v7.widget.helper.ItemTouchHelper(touchCallback);
        swipeHelper.attachToRecyclerView(categoryList);

        amountText = (TextView) findViewById(R.id.amount);
        amountText.setOnClickListener(this);
        amountText.setTypeface(UiUtils.getDinTypeface());
        amountText.getPaint().setFakeBoldText(true);

        categoryEdit = (EditText) findViewById(R.id.categEditText);
        // Touching the description field collapses the grid and hides the dialpad, and the text
        // watcher copies the text into currentBill.
        categoryEdit.setOnTouchListener(this);
        categoryEdit.addTextChangedListener(this);

        pictureView = (ImageView) findViewById(R.id.picImgV);
        pictureView.setOnClickListener(this);

        loadingView = (SectorLoadingView) findViewById(R.id.picLoadingView);
    }

    @Override
    public Loader onCreateLoader(int id, Bundle args) {
        Loader loader = null;
        switch (id) {
            case LOADER_CATEGORY:
                CategoryLoader categoryLoader = new CategoryLoader(this);
                if (args != null) {
                    categoryLoader.filterByType(args.getInt("type"));
                }
                categoryLoader.filterByVisibility(true);
                categoryLoader.sortByPosition(true);
                loader = categoryLoader;
                break;

            case LOADER_BILL_BY_ID:
                loader = new BillLoader(this, billId);
                break;

            default:
                break;
        }
        return loader;
    }

    /**
     * The category case runs on every reload, not just the first. If the grid is expanded, the
     * strip is resized to itemHeight times the page count, because the page count can change with
     * the data.
     */
    public void onDataLoaded(Loader<Cursor> loader, Cursor data) {
        switch (loader.getId()) {
            case LOADER_CATEGORY:
                categoryAdapter.changeCursor(data);
                if (categoryAdapter.isExpanded()) {
                    ViewGroup.LayoutParams lp = categoryAnimLayout.getLayoutParams();
                    lp.height = itemHeight * categoryAdapter.getPageCount();
                    categoryAnimLayout.setLayoutParams(lp);
                }
                if (categoryList.getAdapter() == null) {
                    categoryList.setAdapter(categoryAdapter);
                }
                // Only the first category result sets up the bill. With an id it starts the bill
                // loader, which later overrides the selected category; without one it starts a new
                // bill on the first category and today's date.
                if (currentBill == null) {
                    categoryAdapter.selectFirstId();
                    if (billId != -1) {
                        getLoaderManager().initLoader(LOADER_BILL_BY_ID, null, this);
                    } else {
                        currentBill = new BillEntry();
                        currentBill.date = String.valueOf(calendar.getTimeInMillis());
                        currentBill.categoryId = categoryAdapter.getCurrentId();
                        dialpad.setEnabled(true);
                    }
                }
                break;

            case LOADER_BILL_BY_ID:
                // Columns are read by position from BillLoader's projection, and the stored amount
                // is normalized to two decimals like onInput's. A stored file name becomes a path
                // under PhotoFiles.PHOTO_DIR, and an empty name means no photo.
                data.moveToFirst();
                originalBill = new BillEntry();
                originalBill.billId = data.getLong(3);
                originalBill.categoryId = data.getLong(8);
                originalBill.category = data.getString(0);
                originalBill.categoryReadOnly = data.getInt(2) == 1;
                originalBill.description = data.getString(6);
                originalBill.amount = String.format(Locale.CHINA, "%.2f", Double.valueOf(data.getString(5)));
                originalBill.date = data.getString(4);
                originalBill.photoPath = TextUtils.isEmpty(data.getString(9)) ? null : PhotoFiles.PHOTO_DIR + "/" + data.getString(9);
                // currentBill is taken from originalBill.copy(), and later edits go to
                // currentBill; the two are compared by photo path when saving.
                currentBill = originalBill.copy();
                showBill(originalBill);

                break;
            default:
                break;
        }
    }

    /**
     * Used after the bill loader and after state restore. Passing the amount to
     * setFirstNumberQueue primes the dialpad, so further key presses continue from the stored
     * amount. Long.parseLong requires date to hold a millisecond number.
     */
    private void showBill(BillEntry billEntry) {
        if (TextUtils.isEmpty(billEntry.amount)) {
            amountText.setText("0.00");
        } else {
            dialpad.setFirstNumberQueue(billEntry.amount);
            amountText.setText(SysUtils.formatAmount(Double.valueOf(billEntry.amount)));
        }
        categoryEdit.setText(billEntry.description);

        calendar.setTimeInMillis(Long.parseLong(billEntry.date));
        dayView.setText(String.valueOf(calendar.get(Calendar.DAY_OF_MONTH)));
        if (!TextUtils.isEmpty(billEntry.photoPath)) {
            currentBill.photoPath = billEntry.photoPath;
            // Only a 64x64 thumbnail is decoded for the small picture button.
            Glide.with(this).load(currentBill.photoPath).override(64, 64).into(pictureView);
        }
        categoryAdapter.setCurrentId(billEntry.categoryId);
        categoryAdapter.notifyDataSetChanged();
        doneButton.setEnabled(isInputValid());
        dialpad.setEnabled(true);
    }

    @Override
    public void onLoaderReset(Loader loader) {

    }

    /**
     * Both add and edit saves ask for the action_add_bill callback. The bill Uri's last segment is
     * returned as billing_id, along with the bill's date. Editing mode is turned off first because
     * onBackPressed would otherwise only leave editing instead of finishing.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        String action = intent.getAction();
        final Uri data = intent.getData();
        if ("action_add_bill".equals(action)) {
            if (data != null) {
                if (savingDialog.isShowing()) {
                    savingDialog.dismiss();
                }
                handler.removeCallbacks(showDialogTask);
                Intent result = new Intent();
                result.putExtra("billing_id", "" + ContentUris.parseId(data));
                result.putExtra("billing_time", currentBill.date);
                setResult(RESULT_OK, result);
                categoryAdapter.setEditing(false);
                onBackPressed();
            }
        } else if ("com.meizu.flyme.wallet.ACTION_DELETE_CATEGORY".equals(action)) {
            // categoryHelper is the one set when a category was tapped in editing mode.
            categoryHelper.reload();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Both bills and the dialpad's own state are saved, so a recreated screen resumes
        // mid-edit, including a picked photo not yet saved.
        outState.putParcelable("extra_entry", currentBill);
        outState.putParcelable("extra_original", originalBill);
        dialpad.saveState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // The restored bill is shown again so that amount, date, photo and category match the
        // saved state; the stored bill comes back too, so its photo is kept until a save.
        currentBill = savedInstanceState.getParcelable("extra_entry");
        originalBill = savedInstanceState.getParcelable("extra_original");
        dialpad.restoreState(savedInstanceState);
        showBill(currentBill);
    }

    /**
     * The layout is made visible before the show animation starts, so the animation runs on a
     * visible view.
     */
    public void showDialpad() {
        if (dialpadLayout.getVisibility() != View.VISIBLE) {
            dialpadLayout.setVisibility(View.VISIBLE);
            Animation animation = AnimationUtils.loadAnimation(this, R.anim.bill_edit_input_method_show);
            dialpadLayout.startAnimation(animation);
            animation.setAnimationListener(new AnimationEndAdapter() {

                @Override
                public void onAnimationEnd(Animation animation) {
                    dialpadLayout.setVisibility(View.VISIBLE);
                }
            });
        }
    }

    /**
     * The layout stays visible while the hide animation runs and becomes GONE only when it ends.
     */
    public void hideDialpad() {
        if (dialpadLayout.getVisibility() != View.GONE) {
            Animation animation = AnimationUtils.loadAnimation(this, R.anim.bill_edit_input_method_hide);
            dialpadLayout.startAnimation(animation);
            animation.setAnimationListener(new AnimationEndAdapter() {

                @Override
                public void onAnimationEnd(Animation animation) {
                    dialpadLayout.setVisibility(View.GONE);
                }
            });
        }

    }

    public void hideKeyboard() {
        // categoryEdit is the screen's only text field, so its window token is used to close the
        // soft keyboard.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(categoryEdit.getWindowToken(), 0);
        }
    }

    /**
     * The first expand measures the collapsed strip as one page's height. Inside a delayed
     * transition the strip then grows to that height times the page count. For example, 120 px and
     * 3 pages gives 360 px, animated by the inflated transition.
     */
    public void expandCategories() {
        if (!categoryAdapter.isExpanded()) {
            categoryAdapter.setExpanded(true);
            TransitionManager.beginDelayedTransition(categoryAnimRoot, createContractTransition());
            ViewGroup.LayoutParams lp = categoryAnimLayout.getLayoutParams();
            if (itemHeight == 0) {
                itemHeight = categoryAnimLayout.getHeight();
            }
            lp.height = itemHeight * categoryAdapter.getPageCount();
            categoryAnimLayout.setLayoutParams(lp);
        }
    }

    private Transition createContractTransition() {
        Transition transition = TransitionInflater.from(getApplicationContext())
                .inflateTransition(R.transition.bill_edit_cate_list_contract);
        // A cubic Bezier with control points (0.33, 0) and (0.1, 1): a fast start and a long,
        // gentle finish.
        transition.setInterpolator(PathInterpolatorCompat.create(0.33f, 0, 0.1f, 1));
        return transition;
    }

    /**
     * Id -1 belongs to the tile that expands the grid, and id -2 to the tile that opens the custom
     * category screen. In editing mode, a tap on any position except 0 and 1 asks to delete that
     * category; otherwise the tap selects the category for the bill.
     */
    private final MzRecyclerView.OnItemClickListener itemClickListener = new MzRecyclerView.OnItemClickListener() {
        @Override
        public void onItemClick(RecyclerView parent, View child, int position, long id) {
            if (position != -1) {
                long cid = categoryAdapter.getItemId(position);
                if (cid == -1) {
                    prepareCategorySelection();
                } else if (cid == -2) {
                    categoryAdapter.setEditing(false);
                    openCategoryCustomActivity();
                } else if (categoryAdapter.isEditing()){
                    if (position != 0 && position != 1) {
                        CategoryEntry entry = categoryAdapter.getCategoryEntry(position);
                        if(entry != null) {
                            // Kept in the field so that onNewIntent can reload through the same
                            // helper after the deletion broadcast.
                            categoryHelper = new CategoryIds(EditBillActivity.this, entry);
                            categoryHelper.showDeleteConfirm(null);
                        }
                    }

                } else {
                    categoryAdapter.setCurrentId(cid);
                    categoryAdapter.notifyDataSetChanged();
                    currentBill.categoryId = cid;
                    doneButton.setEnabled(isInputValid());
                }
            }
        }
    };

    protected void openCategoryCustomActivity() {
        startActivity(new Intent(this, BillCategoryCustomActivity.class));
    }

    public interface LoadStateListener {

        public void onLoadingStarted();

        public void onLoadingFinished();
    }

    /**
     * Only real categories past positions 0 and 1 can be dragged. A collapsed grid is expanded
     * first, and the drag starts 400 ms later, after the transition has begun. In editing mode the
     * press is consumed without a drag. For the special tiles it returns false, so the press is
     * not consumed.
     */
    private final MzRecyclerView.OnItemLongClickListener itemLongClickListener = new MzRecyclerView.OnItemLongClickListener() {
        @Override
        public boolean onItemLongClick(RecyclerView parent, final View child, int position, long id) {
            boolean result = true;
            long cid = categoryAdapter.getItemId(position);
            if (cid != -1 && cid != -2 && position != 0 && position != 1) {
                final RecyclerView.ViewHolder viewHolder = parent.getChildViewHolder(child);
                if (!categoryAdapter.isExpanded()) {
                    prepareCategorySelection();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            swipeHelper.startDrag(viewHolder);
                        }
                    }, 400);

                } else if (!categoryAdapter.isEditing()) {
                    swipeHelper.startDrag(viewHolder);
                }
            } else {
                result = false;
            }
            return result;
        }
    };

    /**
     * The reverse of expandCategories: the expanded height divided by the page count gives back
     * one page, for example 360 px over 3 pages is 120 px.
     */
    public void collapseCategories() {
        if (categoryAdapter.isExpanded()) {
            categoryAdapter.setExpanded(false);
            Transition transition = createContractTransition();

            TransitionManager.beginDelayedTransition(categoryAnimRoot, transition);
            ViewGroup.LayoutParams lp = categoryAnimLayout.getLayoutParams();
            lp.height = categoryAnimLayout.getHeight() / categoryAdapter.getPageCount();
            categoryAnimLayout.setLayoutParams(lp);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (v.getId()) {
            case R.id.categEditText:
                collapseCategories();
                hideDialpad();
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel:
                onBackPressed();
                break;
            case R.id.calendar_layout:
                CustomDatePickerDialog datePicker = new CustomDatePickerDialog(this,
                        EditBillActivity.this,
                        calendar.get(Calendar.YEAR),
                        calendar.get(Calendar.MONTH),
                        calendar.get(Calendar.DAY_OF_MONTH));
                datePicker.show();
                break;
            case R.id.amount:
                showDialpad();
                collapseCategories();
                hideKeyboard();
                // Editing mode ends 200 ms after the dialpad starts showing rather than at once.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        categoryAdapter.setEditing(false);
                    }
                }, 200);
                break;
            case R.id.doneBtn:
                // The dialog is only scheduled here. If a photo is still loading, saveBill runs
                // later from onLoadingFinished because saveRequested is now set.
                handler.postDelayed(showDialogTask, 500);
                saveRequested = true;
                if (!loading) {
                    saveBill();
                }
                break;
            case R.id.deleteBtn:
                // Both the stored photo and any newer temp photo are deleted before the delete
                // request is sent to the service.
                if (originalBill != null)
                    deletePhotoFile(originalBill.photoPath);
                if (currentBill != null)
                {
                    deletePhotoFile(currentBill.photoPath);
                }
                startService(WalletSaveService
                        .createDeleteBillIntent(this, billId, getClass(),
                                "action_delete_bill"));

                onBackPressed();
                break;
            case R.id.picImgV:
                // When storage is low, no picker opens; instead an alert appears, with a
                // free-space button only when some activity handles the clean-up action.
                if (SysUtils.isStorageLow()) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setMessage(R.string.alert_memory_limit);
                    builder.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface di, int which) {
                        }
                    });
                    if (SysUtils.hasActivityForAction("com.meizu.safe.junkclean")) {
                        builder.setPositiveButton(R.string.free_memory, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface di, int which) {
                                Intent intent = new Intent();
                                intent.setData(Uri.parse("content://com.meizu.safe.junkclean/source?event=free_momery"));
                                intent.setAction("com.meizu.safe.junkclean");
                                startActivity(intent);
                            }
                        });
                    }
                    builder.create().show();
                } else {
                    // An existing photo opens PhotoActivity with request 1003, and no photo opens
                    // the gallery picker with request 1002; onActivityResult handles both codes
                    // alike.
                    if (!TextUtils.isEmpty(currentBill.photoPath)) {
                        Intent intent = new Intent(this, PhotoActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("photo_path", currentBill.photoPath);
                        intent.putExtras(bundle);
                        startActivityForResult(intent, 1003);
                    } else {
                        Intent intent = new Intent(Intent.ACTION_PICK,
                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        startActivityForResult(intent, 1002);
                    }
                }
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        if (categoryAdapter.isEditing()) {
            categoryAdapter.setEditing(false);
        } else {
            finish();
            overridePendingTransition(R.anim.bill_edit_close_enter, R.anim.bill_edit_close_exit);

            super.onBackPressed();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1002:
                case 1003:
                    // A null Uri means the photo was removed. The current temp file is deleted
                    // unless it is the stored bill's own file, which saveBill deletes only when
                    // the change is saved.
                    final Uri uri = data.getData();
                    if (uri == null) {
                        if (originalBill != null) {
                            if (!Objects.equals(originalBill.photoPath, currentBill.photoPath))
                            {
                                deletePhotoFile(currentBill.photoPath);
                            }
                        }
                        else {
                            deletePhotoFile(currentBill.photoPath);
                        }

                        currentBill.photoPath = null;
                        pictureView.setImageResource(R.drawable.ic_camera);
                        doneButton.setEnabled(isInputValid());
                    } else {
                        // The spinner starts before the background job, and every path in the job
                        // ends by posting onLoadingFinished, so a deferred save always resumes.
                        loadStateListener.onLoadingStarted();
                        executor.execute(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    Cursor cursor = MediaStore.Images.Media.query(getContentResolver(),
                                            uri, new String[]{MediaStore.Images.ImageColumns.SIZE});
                                    try {
                                        if (cursor != null && cursor.moveToNext()) {
                                            // Images reported smaller than 512000 are decoded at
                                            // full size. A null decode posts the damaged-image
                                            // toast and ends loading without changing the photo.
                                            if (cursor.getInt(0) < 512000) {
                                                Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
                                                if (bitmap == null) {
                                                    String tip = getResources().getString(R.string.bill_img_damage);
                                                    handler.obtainMessage(102, tip).sendToTarget();
                                                    handler.post(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            loadStateListener.onLoadingFinished();
                                                        }
                                                    });
                                                } else {
                                                    // The full bitmap is shown at once. After it is
                                                    // written to a temp file, a 64-pixel scaled copy of
                                                    // that file replaces it.
                                                    handler.obtainMessage(101, bitmap).sendToTarget();
                                                    if (originalBill != null) {
                                                        if (!Objects.equals(originalBill.photoPath, currentBill.photoPath))
                                                        {
                                                            deletePhotoFile(currentBill.photoPath);
                                                        }
                                                    }
                                                    else {
                                                        deletePhotoFile(currentBill.photoPath);
                                                    }
                                                    currentBill.photoPath = PhotoFiles.saveToTemp(bitmap);
                                                    if (currentBill.photoPath != null) {
                                                        bitmap = PhotoFiles.loadScaledBitmap(
                                                                currentBill.photoPath, 64, true);
                                                        handler.obtainMessage(101, bitmap).sendToTarget();
                                                    }
                                                    handler.post(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            loadStateListener.onLoadingFinished();
                                                        }
                                                    });
                                                }

                                            } else {

                                                // Larger images are decoded by Glide, scaled to fit
                                                // the screen size. get() blocks, which is allowed
                                                // because this runs on the executor thread.
                                                Bitmap bitmap = (Bitmap) Glide
                                                        .with(EditBillActivity.this)
                                                        .load(uri).asBitmap().fitCenter()
                                                        .into(screenSize.x, screenSize.y).get();
                                                if (bitmap != null) {
                                                    if (originalBill != null) {
                                                        if (!Objects.equals(originalBill.photoPath, currentBill.photoPath))
                                                        {
                                                            deletePhotoFile(currentBill.photoPath);
                                                        }
                                                    }
                                                    else {
                                                        deletePhotoFile(currentBill.photoPath);
                                                    }
                                                    currentBill.photoPath = PhotoFiles.saveToTemp(bitmap);
                                                    if (currentBill.photoPath != null) {
                                                        bitmap = PhotoFiles.loadScaledBitmap(
                                                                currentBill.photoPath, 64, true);
                                                        handler.obtainMessage(101, bitmap).sendToTarget();
                                                    }
                                                }

                                                handler.post(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        loadStateListener.onLoadingFinished();
                                                    }
                                                });

                                            }
                                        } else {
                                            // No size row for the Uri means nothing is decoded;
                                            // loading just ends.
                                            postLoadingFinished();
                                        }
                                    } finally {
                                        if (cursor != null) {
                                            cursor.close();
                                        }
                                    }

                                } catch (IOException e) {
                                    e.printStackTrace();
                                    postLoadingFinished();
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                    postLoadingFinished();
                                } catch (ExecutionException e) {
                                    e.printStackTrace();
                                    postLoadingFinished();
                                }
                            }
                        });
                    }
                    break;
            }
        }
    }

    /**
     * photo_path is written only when the photo differs from the stored one (the old file is then
     * deleted) or when a new bill has a photo. For example, editing only the amount of a bill with
     * a photo sends no photo_path, and the stored value stays as it is.
     */
    private void saveBill() {
        ContentValues values = new ContentValues();
        values.put("description", currentBill.description);

        Boolean isOK = false;
        if (originalBill != null) {
            if (!Objects.equals(originalBill.photoPath, currentBill.photoPath))
            {
                deletePhotoFile(originalBill.photoPath);
                isOK = true;
            }
        }
        if (originalBill == null && !TextUtils.isEmpty(currentBill.photoPath)) {
            isOK = true;
        }
        if(isOK)
            values.put("photo_path", currentBill.photoPath);
        if (!TextUtils.isEmpty(currentBill.date)) {
            values.put("date", currentBill.date);
        }

        // The type column takes the selected category entry's count value, looked up through the
        // adapter.
        values.put("type", categoryAdapter.getCategoryById(currentBill.categoryId).count);
        values.put("category_id", currentBill.categoryId);
        values.put("amount", currentBill.amount);
        Intent intent;
        // New bills are tagged with the source name and logged to analytics. Edits send the same
        // values for billId. Both intents ask the service to reply with action_add_bill.
        if (billId == -1) {
            Analytics.onEvent(Analytics.writeTextBill);
            values.put("source_name", WalletContract.Source.SOURCE_NAME);
            intent = WalletSaveService.createAddBillIntent(this, values, getClass(),
                    "action_add_bill");
        } else {
            intent = WalletSaveService.createEditBillIntent(this, billId, values, getClass(),
                    "action_add_bill");
        }
        // The calculated-bill event is logged only when the dialpad reports a calculation, and the
        // flag is cleared afterwards so it is not counted twice.
        if (dialpad.getCalculatedStatus()) {
            Analytics.onEvent(Analytics.calculatedBill);
        }
        dialpad.clearCalculated();

        startService(intent);
    }

    /**
     * Background code calls this because the listener touches views and must run on the main
     * thread.
     */
    private void postLoadingFinished() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                loadStateListener.onLoadingFinished();
            }
        });
    }

    /**
     * Null or empty paths are ignored, and a failed delete is not reported.
     */
    protected void deletePhotoFile(String path) {
        if (path != null && !path.isEmpty()) {
            File file = new File(path);
            if (file != null && file.exists()) {
                file.delete();
            }
        }
    }

    /**
     * Both the shown text and the stored amount must be non-zero, so the done button stays off
     * until a real amount is entered.
     */
    private boolean isInputValid() {
        return !amountText.getText().equals("0.00") && !TextUtils.isEmpty(currentBill.amount)
                && Double.valueOf(currentBill.amount) != 0;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Until a bill exists, description changes are ignored. showBill's setText reaches here
        // too, which copies the loaded description into currentBill.
        if (currentBill != null) {
            currentBill.description = s.toString();
            doneButton.setEnabled(isInputValid());
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

}
