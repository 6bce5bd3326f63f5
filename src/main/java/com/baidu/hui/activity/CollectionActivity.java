/*
 * Hosts the user's collection list, held by CollectionManager, and a detail fragment container,
 * with an edit mode toggled from the title bar. onCreate adds CollectionFragment only if none is
 * already attached under its class-name tag, and the edit button starts gray and unclickable.
 * updateEditState enables or disables the edit button from the fragment's list visibility.
 * setEditMode mirrors the mode into the fragment. Back leaves edit mode first, and onDestroy also
 * leaves it before clearing pending runnables.
 */
package com.baidu.hui.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.baidu.hui.R;
import com.baidu.hui.customview.TransLationView;
import com.baidu.hui.fragment.CollectionFragment;
import com.baidu.hui.fragment.OnDetailActionListener;
import com.baidu.hui.common.CollectionManager;
import com.baidu.hui.util.AppUtil;
import com.baidu.hui.util.StatUtils;

public class CollectionActivity extends DetailFragmentContainerActivity {

    TransLationView backButton;
    TextView editTextView;
    boolean editMode;
    boolean isEmptyList;
    private CollectionManager collectionManager;
    Activity hostActivity;
    Handler handler = new Handler();

    private View.OnClickListener editClickListener = new CollectionEditClickListener(this);

    private Runnable delayedTask = new CollectionFinishRunnable(this);

    private OnDetailActionListener fragmentListener = new CollectionFragmentListener(this);

    /**
     * Only marks the item as pending in the fragment; the fragment handles what follows.
     */
    public void removeItem(long id) {
        collectionManager.getCollectionFragment().markPendingCollection(id);
    }

    /**
     * The activity flag and the fragment's mode are set together, so isEditMode matches the
     * fragment. The edit button label is then switched to match.
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        collectionManager.getCollectionFragment().setEditMode(editMode);
        if (editMode) {
            editTextView.setText(getResources().getString(R.string.collection_edit_complete));
        } else {
            editTextView.setText(getResources().getString(R.string.collection_edit));
        }
    }


    @Override
    protected int getContainerId() {
        return R.id.detail_fragment_place_holder;
    }

    /**
     * A hidden list resets the label to the edit text and makes the button gray and unclickable.
     * Otherwise the title color is restored and the button becomes clickable, but the label is not
     * changed.
     */
    public void updateEditState() {
        isEmptyList = collectionManager.getCollectionFragment().isListHidden();
        if (isEmptyList) {
            editTextView.setText(getResources().getString(R.string.collection_edit));
            editTextView.setTextColor(Color.GRAY);
            editTextView.setClickable(false);
        } else {
            editTextView.setTextColor(getResources().getColor(R.color.common_title));
            editTextView.setClickable(true);
        }
    }

    @Override
    protected boolean shouldEnableSwipeBack() {
        return true;
    }

    public OnDetailActionListener getFragmentListener() {
        return fragmentListener;
    }

    public boolean isEditMode() {
        return editMode;
    }

    Runnable clearTask = new CollectionBackRunnable(this);

    private View.OnClickListener backClickListener = new CollectionBackClickListener(this);

    /**
     * Edit mode takes priority. Otherwise, if popDetailFragment returns false, the fragment
     * scrolls to its pending item and the activity stays open. Only a true result falls through to
     * the default back behavior.
     */
    @Override
    public void onBackPressed() {
        StatUtils.recordEvent(this, "1481", "CollectionActivity_back_onBackPressed", 1);
        if (editMode) {
            setEditMode(false);
        } else if (!popDetailFragment()) {
            collectionManager.getCollectionFragment().scrollToPendingItem();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_usr_collection);
        hostActivity = this;
        // The tag check keeps a recreated activity from adding a second CollectionFragment on top
        // of the one the fragment manager restores.
        if (getSupportFragmentManager().findFragmentByTag(CollectionFragment.class.getSimpleName()) == null) {
            CollectionFragment hotFragment = new CollectionFragment();
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.collection_fragment_place_holder, hotFragment, CollectionFragment.class.getSimpleName())
                    .commit();
        }
        collectionManager = AppUtil.getCollectionManager();
        backButton = (TransLationView) findViewById(R.id.user_collection_imageview_back);
        backButton.setOnClickListener(backClickListener);
        editTextView = (TextView) findViewById(R.id.user_collection_textview_edit);
        editTextView.setOnClickListener(editClickListener);
        // The button stays gray and unclickable until updateEditState finds a visible list.
        editTextView.setTextColor(Color.GRAY);
        editTextView.setClickable(false);
    }

    @Override
    protected void onDestroy() {
        // Edit mode is left while the fragment is still reachable, so the fragment does not stay
        // in edit mode after the activity is gone.
        if (editMode) {
            setEditMode(false);
        }
        handler.removeCallbacks(delayedTask);
        handler.removeCallbacks(clearTask);
        collectionManager.getCollectionFragment().registerRequestFilter();
        super.onDestroy();
    }
}
