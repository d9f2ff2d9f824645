/*
 * Drives the navigation settings row: four expandable sections (navigation mode, control speed,
 * animation point, crash detection), each a group of mutually exclusive options, plus two on/off
 * toggles. Every choice is stored as a digit string in a fixed slot of the shared settings array:
 * slot 7 for mode, 8 for speed, 9 for animation, 10 for collision, and 11 and 12 for the toggles.
 * Opening one section hides the other three locally and asks the owner, through NavigatorCallback,
 * to collapse sections in sibling renderers; closeExpand is the hook those siblings call in
 * return. setCurrencyArray restores the UI from the array by replaying the matching clicks, so the
 * radio groups keep their views, header text and array slots in step through onClick alone.
 */
package com.garvador.garvador3d.modeloption.currency;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvador.garvador3d.R;
import com.garvador.garvador3d.modeloption.widget.ExpandableLayout;

/**
 * Acts as its own click listener, so one handler that switches on the view id serves all eighteen
 * option views registered in the constructor.
 */
public class NavigatorRender extends BaseCurrencyDataRender implements View.OnClickListener {
    private View mView;
    private Context mContext;

    //Navigator
    private ExpandableLayout mNavExpandable;
    /**
     * The label shows the chosen option's string, and the arrow switches between the more and
     * more_open icons as the section closes or opens.
     */
    private TextView mTxNavSelect;
    private ImageView mNavImgArrow;
    /**
     * Listed in the order of the values they write to slot 7: item 1 writes "0" and item 5 writes
     * "4".
     */
    private View mViewNavSubItem1;
    private View mViewNavSubItem2;
    private View mViewNavSubItem3;
    private View mViewNavSubItem4;
    private View mViewNavSubItem5;

    //Control Speed
    private ExpandableLayout mSpeedExpandable;
    private TextView mTxSpeedSelect;
    private ImageView mSpeedImgArrow;
    /**
     * Item 1 writes "0" and item 5 writes "4" to slot 8, from slowest to quickest.
     */
    private View mViewSpeedSubItem1;
    private View mViewSpeedSubItem2;
    private View mViewSpeedSubItem3;
    private View mViewSpeedSubItem4;
    private View mViewSpeedSubItem5;

    //Animation Point
    private ExpandableLayout mAnimationExpandable;
    private TextView mTxAnimationSelect;
    private ImageView mAnimationImgArrow;
    /**
     * Items 1 to 3 write "0" to "2" to slot 9.
     */
    private View mViewAnimationSubItem1;
    private View mViewAnimationSubItem2;
    private View mViewAnimationSubItem3;

    //Crash Detection
    private ExpandableLayout mCollosionExpandable;
    private TextView mTxCollosionSelect;
    private ImageView mCollosionImgArrow;
    /**
     * Items 1 to 3 write "0" to "2" to slot 10.
     */
    private View mViewCollosionSubItem1;
    private View mViewCollosionSubItem2;
    private View mViewCollosionSubItem3;

    /**
     * Toggles whose on or off state is the view's selected flag; they map to slots 11 and 12 as
     * "1" or "0".
     */
    private View mCbHeadlight;
    private View mCbShowHidePoint;


    /**
     * Set by the owner and may stay null, so every use checks it first.
     */
    private NavigatorCallback mCallback;

    public NavigatorRender(final Context context, View view) {
        this.mView = view;
        this.mContext = context;

        //Navigator
        mNavExpandable = (ExpandableLayout) view.findViewById(R.id.nav_type_expand);
        mTxNavSelect = (TextView) view.findViewById(R.id.txt_nav_select);
        mNavImgArrow = (ImageView) view.findViewById(R.id.image_nav);

        mViewNavSubItem1 = view.findViewById(R.id.radio_nohave);
        mViewNavSubItem2 = view.findViewById(R.id.radio_foot);
        mViewNavSubItem3 = view.findViewById(R.id.radio_plane);
        mViewNavSubItem4 = view.findViewById(R.id.radio_observer);
        mViewNavSubItem5 = view.findViewById(R.id.radio_avatar);


        // When this section opens, it collapses the other three and resets their arrows, so
        // opening one leaves the rest here closed. The other sections' fields are read when a
        // result arrives, not now, which is why this listener can be set before they are assigned
        // further down.
        mNavExpandable.setExpandResultListener(new ExpandableLayout.IExpandResult() {
            @Override
            public void onResult(final boolean isExpand) {
                if (isExpand) {
                    mSpeedExpandable.hide();
                    mAnimationExpandable.hide();
                    mCollosionExpandable.hide();

                    mSpeedImgArrow.setImageResource(R.mipmap.more);
                    mAnimationImgArrow.setImageResource(R.mipmap.more);
                    mCollosionImgArrow.setImageResource(R.mipmap.more);
                    mNavImgArrow.setImageResource(R.mipmap.more_open);
                    // Also asks the owner to collapse sections in sibling renderers; in
                    // CurrencyRender this closes the CPU and appearance renderers.
                    if (mCallback != null) {
                        mCallback.closeOtherExpand();
                    }
                } else {
                    // Closing resets only this section's own arrow; no other section is touched
                    // and no callback fires.
                    mNavImgArrow.setImageResource(R.mipmap.more);
                }
            }
        });

        // Speed
        mSpeedExpandable = (ExpandableLayout) view.findViewById(R.id.control_speed_expand);
        mTxSpeedSelect = (TextView) view.findViewById(R.id.txt_speed_select);
        mSpeedImgArrow = (ImageView) view.findViewById(R.id.image_speed);
        mViewSpeedSubItem1 = view.findViewById(R.id.radio_mostslow);
        mViewSpeedSubItem2 = view.findViewById(R.id.radio_moreslow);
        mViewSpeedSubItem3 = view.findViewById(R.id.radio_speed_normal);
        mViewSpeedSubItem4 = view.findViewById(R.id.radio_morequick);
        mViewSpeedSubItem5 = view.findViewById(R.id.radio_mostquick);

        // Same pattern as the navigation section, with speed as the section that stays open.
        mSpeedExpandable.setExpandResultListener(new ExpandableLayout.IExpandResult() {
            @Override
            public void onResult(boolean isExpand) {
                if (isExpand) {
                    mNavExpandable.hide();
                    mAnimationExpandable.hide();
                    mCollosionExpandable.hide();

                    mNavImgArrow.setImageResource(R.mipmap.more);
                    mAnimationImgArrow.setImageResource(R.mipmap.more);
                    mCollosionImgArrow.setImageResource(R.mipmap.more);
                    mSpeedImgArrow.setImageResource(R.mipmap.more_open);
                    if (mCallback != null) {
                        mCallback.closeOtherExpand();
                    }
                } else {
                    mSpeedImgArrow.setImageResource(R.mipmap.more);
                }
            }
        });

        // Animation Point
        mAnimationExpandable = (ExpandableLayout) view.findViewById(R.id.animation_point_expand);
        mTxAnimationSelect = (TextView) view.findViewById(R.id.txt_animation_select);
        mAnimationImgArrow = (ImageView) view.findViewById(R.id.image_animation);
        mViewAnimationSubItem1 = view.findViewById(R.id.radio_animation_auto);
        mViewAnimationSubItem2 = view.findViewById(R.id.radio_animation_always);
        mViewAnimationSubItem3 = view.findViewById(R.id.radio_animation_never);

        // Same pattern, with the animation section staying open.
        mAnimationExpandable.setExpandResultListener(new ExpandableLayout.IExpandResult() {
            @Override
            public void onResult(boolean isExpand) {
                if (isExpand) {
                    mNavExpandable.hide();
                    mSpeedExpandable.hide();
                    mCollosionExpandable.hide();

                    mNavImgArrow.setImageResource(R.mipmap.more);
                    mSpeedImgArrow.setImageResource(R.mipmap.more);
                    mCollosionImgArrow.setImageResource(R.mipmap.more);

                    mAnimationImgArrow.setImageResource(R.mipmap.more_open);

                    if (mCallback != null) {
                        mCallback.closeOtherExpand();
                    }
                } else {
                    mAnimationImgArrow.setImageResource(R.mipmap.more);
                }
            }
        });

        // Crash Detection
        mCollosionExpandable = (ExpandableLayout) view.findViewById(R.id.crash_detect_expand);
        mTxCollosionSelect = (TextView) view.findViewById(R.id.txt_collision_select);
        mCollosionImgArrow = (ImageView) view.findViewById(R.id.image_collision);
        mViewCollosionSubItem1 = view.findViewById(R.id.radio_collision_auto);
        mViewCollosionSubItem2 = view.findViewById(R.id.radio_collision_always);
        mViewCollosionSubItem3 = view.findViewById(R.id.radio_collision_never);

        // Same pattern, with the crash detection section staying open.
        mCollosionExpandable.setExpandResultListener(new ExpandableLayout.IExpandResult() {
            @Override
            public void onResult(boolean isExpand) {
                if (isExpand) {
                    mNavExpandable.hide();
                    mSpeedExpandable.hide();
                    mAnimationExpandable.hide();

                    mNavImgArrow.setImageResource(R.mipmap.more);
                    mSpeedImgArrow.setImageResource(R.mipmap.more);
                    mAnimationImgArrow.setImageResource(R.mipmap.more);

                    mCollosionImgArrow.setImageResource(R.mipmap.more_open);
                    if (mCallback != null) {
                        mCallback.closeOtherExpand();
                    }
                } else {
                    mCollosionImgArrow.setImageResource(R.mipmap.more);
                }
            }
        });

        mCbHeadlight = view.findViewById(R.id.cb_headlightlighting);
        mCbShowHidePoint = view.findViewById(R.id.cb_showhidepoint);

        // Both toggles and every option view below share this instance as their listener.
        mCbHeadlight.setOnClickListener(this);
        mCbShowHidePoint.setOnClickListener(this);

        mViewNavSubItem1.setOnClickListener(this);
        mViewNavSubItem2.setOnClickListener(this);
        mViewNavSubItem3.setOnClickListener(this);
        mViewNavSubItem4.setOnClickListener(this);
        mViewNavSubItem5.setOnClickListener(this);

        mViewSpeedSubItem1.setOnClickListener(this);
        mViewSpeedSubItem2.setOnClickListener(this);
        mViewSpeedSubItem3.setOnClickListener(this);
        mViewSpeedSubItem4.setOnClickListener(this);
        mViewSpeedSubItem5.setOnClickListener(this);

        mViewAnimationSubItem1.setOnClickListener(this);
        mViewAnimationSubItem2.setOnClickListener(this);
        mViewAnimationSubItem3.setOnClickListener(this);

        mViewCollosionSubItem1.setOnClickListener(this);
        mViewCollosionSubItem2.setOnClickListener(this);
        mViewCollosionSubItem3.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id; an id not listed here does nothing. The branches
        // write indices 7 to 12, so mCurrencyArray must already hold at least 13 entries before
        // any click arrives.
        int i = v.getId();
        if (i == R.id.cb_headlightlighting) {

            // Flips the selected flag and records the new state in slot 11: selected becomes "1",
            // cleared becomes "0".
            boolean isSelect = mCbHeadlight.isSelected();
            if (isSelect) {
                mCbHeadlight.setSelected(false);
                mCurrencyArray[11] = "0";
            } else {
                mCbHeadlight.setSelected(true);
                mCurrencyArray[11] = "1";
            }

        } else if (i == R.id.cb_showhidepoint) {
            // Same toggle logic as the headlight, stored in slot 12.
            boolean isSelect = mCbShowHidePoint.isSelected();
            if (isSelect) {
                mCbShowHidePoint.setSelected(false);
                mCurrencyArray[12] = "0";
            } else {
                mCbShowHidePoint.setSelected(true);
                mCurrencyArray[12] = "1";
            }

        }
        //Nav Item
        else if (i == R.id.radio_nohave) {
            // Each option branch selects its own view, clears the other four, shows its label in
            // the header and writes its index. For example, tapping radio_plane selects item 3 and
            // stores "2" in slot 7.
            mViewNavSubItem1.setSelected(true);
            mViewNavSubItem2.setSelected(false);
            mViewNavSubItem3.setSelected(false);
            mViewNavSubItem4.setSelected(false);
            mViewNavSubItem5.setSelected(false);
            mTxNavSelect.setText(mContext.getResources().getString(R.string.nohave));
            mCurrencyArray[7] = "0";

        } else if (i == R.id.radio_foot) {
            mViewNavSubItem1.setSelected(false);
            mViewNavSubItem2.setSelected(true);
            mViewNavSubItem3.setSelected(false);
            mViewNavSubItem4.setSelected(false);
            mViewNavSubItem5.setSelected(false);
            mTxNavSelect.setText(mContext.getResources().getString(R.string.foot));
            mCurrencyArray[7] = "1";

        } else if (i == R.id.radio_plane) {
            mViewNavSubItem1.setSelected(false);
            mViewNavSubItem2.setSelected(false);
            mViewNavSubItem3.setSelected(true);
            mViewNavSubItem4.setSelected(false);
            mViewNavSubItem5.setSelected(false);
            mTxNavSelect.setText(mContext.getResources().getString(R.string.plane));
            mCurrencyArray[7] = "2";

        } else if (i == R.id.radio_observer) {
            mViewNavSubItem1.setSelected(false);
            mViewNavSubItem2.setSelected(false);
            mViewNavSubItem3.setSelected(false);
            mViewNavSubItem4.setSelected(true);
            mViewNavSubItem5.setSelected(false);
            mTxNavSelect.setText(mContext.getResources().getString(R.string.observer));
            mCurrencyArray[7] = "3";

        } else if (i == R.id.radio_avatar) {
            mViewNavSubItem1.setSelected(false);
            mViewNavSubItem2.setSelected(false);
            mViewNavSubItem3.setSelected(false);
            mViewNavSubItem4.setSelected(false);
            mViewNavSubItem5.setSelected(true);
            mTxNavSelect.setText(mContext.getResources().getString(R.string.avatar));
            mCurrencyArray[7] = "4";

        }
        //Speed Item
        else if (i == R.id.radio_mostslow) {
            // Speed options follow the same scheme in slot 8; for example, radio_speed_normal
            // selects item 3, shows the normal label and stores "2".
            mViewSpeedSubItem1.setSelected(true);
            mViewSpeedSubItem2.setSelected(false);
            mViewSpeedSubItem3.setSelected(false);
            mViewSpeedSubItem4.setSelected(false);
            mViewSpeedSubItem5.setSelected(false);

            mTxSpeedSelect.setText(mContext.getResources().getString(R.string.mostslow));
            mCurrencyArray[8] = "0";

        } else if (i == R.id.radio_moreslow) {
            mViewSpeedSubItem1.setSelected(false);
            mViewSpeedSubItem2.setSelected(true);
            mViewSpeedSubItem3.setSelected(false);
            mViewSpeedSubItem4.setSelected(false);
            mViewSpeedSubItem5.setSelected(false);

            mTxSpeedSelect.setText(mContext.getResources().getString(R.string.moreslow));
            mCurrencyArray[8] = "1";

        } else if (i == R.id.radio_speed_normal) {
            mViewSpeedSubItem1.setSelected(false);
            mViewSpeedSubItem2.setSelected(false);
            mViewSpeedSubItem3.setSelected(true);
            mViewSpeedSubItem4.setSelected(false);
            mViewSpeedSubItem5.setSelected(false);

            mTxSpeedSelect.setText(mContext.getResources().getString(R.string.normal));
            mCurrencyArray[8] = "2";

        } else if (i == R.id.radio_morequick) {
            mViewSpeedSubItem1.setSelected(false);
            mViewSpeedSubItem2.setSelected(false);
            mViewSpeedSubItem3.setSelected(false);
            mViewSpeedSubItem4.setSelected(true);
            mViewSpeedSubItem5.setSelected(false);

            mTxSpeedSelect.setText(mContext.getResources().getString(R.string.morequick));
            mCurrencyArray[8] = "3";

        } else if (i == R.id.radio_mostquick) {
            mViewSpeedSubItem1.setSelected(false);
            mViewSpeedSubItem2.setSelected(false);
            mViewSpeedSubItem3.setSelected(false);
            mViewSpeedSubItem4.setSelected(false);
            mViewSpeedSubItem5.setSelected(true);

            mTxSpeedSelect.setText(mContext.getResources().getString(R.string.mostquick));
            mCurrencyArray[8] = "4";

        }
        //Animation Item
        else if (i == R.id.radio_animation_auto) {
            // Animation options store "0" for auto, "1" for always and "2" for never in slot 9.
            // The label strings are shared with the collision group.
            mViewAnimationSubItem1.setSelected(true);
            mViewAnimationSubItem2.setSelected(false);
            mViewAnimationSubItem3.setSelected(false);

            mTxAnimationSelect.setText(mContext.getResources().getString(R.string.auto));
            mCurrencyArray[9] = "0";

        } else if (i == R.id.radio_animation_always) {
            mViewAnimationSubItem1.setSelected(false);
            mViewAnimationSubItem2.setSelected(true);
            mViewAnimationSubItem3.setSelected(false);

            mTxAnimationSelect.setText(mContext.getResources().getString(R.string.always));
            mCurrencyArray[9] = "1";

        } else if (i == R.id.radio_animation_never) {
            mViewAnimationSubItem1.setSelected(false);
            mViewAnimationSubItem2.setSelected(false);
            mViewAnimationSubItem3.setSelected(true);

            mTxAnimationSelect.setText(mContext.getResources().getString(R.string.never));
            mCurrencyArray[9] = "2";

        }
        //Collision Item
        else if (i == R.id.radio_collision_auto) {
            // Collision options use the same auto, always and never mapping, but in slot 10.
            mViewCollosionSubItem1.setSelected(true);
            mViewCollosionSubItem2.setSelected(false);
            mViewCollosionSubItem3.setSelected(false);

            mTxCollosionSelect.setText(mContext.getResources().getString(R.string.auto));
            mCurrencyArray[10] = "0";

        } else if (i == R.id.radio_collision_always) {
            mViewCollosionSubItem1.setSelected(false);
            mViewCollosionSubItem2.setSelected(true);
            mViewCollosionSubItem3.setSelected(false);

            mTxCollosionSelect.setText(mContext.getResources().getString(R.string.always));
            mCurrencyArray[10] = "1";

        } else if (i == R.id.radio_collision_never) {
            mViewCollosionSubItem1.setSelected(false);
            mViewCollosionSubItem2.setSelected(false);
            mViewCollosionSubItem3.setSelected(true);

            mTxCollosionSelect.setText(mContext.getResources().getString(R.string.never));
            mCurrencyArray[10] = "2";

        }
    }

    /**
     * Hides whichever of the four sections are open and resets their arrows. It does not call
     * mCallback itself, so a sibling renderer that calls it from its own callback does not get a
     * call back from here.
     */
    public void closeExpand() {
        // Checking isOpened first skips the hide and icon update for sections that are already
        // closed.
        if (mSpeedExpandable.isOpened()) {
            mSpeedExpandable.hide();
            mSpeedImgArrow.setImageResource(R.mipmap.more);
        }
        if (mAnimationExpandable.isOpened()) {
            mAnimationExpandable.hide();
            mAnimationImgArrow.setImageResource(R.mipmap.more);
        }
        if (mCollosionExpandable.isOpened()) {
            mCollosionExpandable.hide();
            mCollosionImgArrow.setImageResource(R.mipmap.more);
        }
        if (mNavExpandable.isOpened()) {
            mNavExpandable.hide();
            mNavImgArrow.setImageResource(R.mipmap.more);
        }
    }

    /**
     * Restores the row from a saved array. TextUtils.equals treats null as unequal to "1", so a
     * null toggle value leaves that toggle cleared.
     */
    @Override
    public void setCurrencyArray(String[] currencyArray) {
        super.setCurrencyArray(currencyArray);
        // The toggles are set directly, not through onClick, because onClick would flip their
        // current state instead of applying the stored one.
        mCbHeadlight.setSelected(TextUtils.equals("1", currencyArray[11]));
        mCbShowHidePoint.setSelected(TextUtils.equals("1", currencyArray[12]));
        // Radio groups are restored by replaying the click for the stored value. For example, slot
        // 7 = "3" calls onClick on the observer view, which selects it, sets the header text and
        // writes "3" back into mCurrencyArray. A value outside "0" to "4", or null, matches
        // nothing and leaves the group as it was.
        if (TextUtils.equals("0", currencyArray[7])) {
            onClick(mViewNavSubItem1);
        } else if (TextUtils.equals("1", currencyArray[7])) {
            onClick(mViewNavSubItem2);
        } else if (TextUtils.equals("2", currencyArray[7])) {
            onClick(mViewNavSubItem3);
        } else if (TextUtils.equals("3", currencyArray[7])) {
            onClick(mViewNavSubItem4);
        } else if (TextUtils.equals("4", currencyArray[7])) {
            onClick(mViewNavSubItem5);
        }
        if (TextUtils.equals("0", currencyArray[8])) {
            onClick(mViewSpeedSubItem1);
        } else if (TextUtils.equals("1", currencyArray[8])) {
            onClick(mViewSpeedSubItem2);
        } else if (TextUtils.equals("2", currencyArray[8])) {
            onClick(mViewSpeedSubItem3);
        } else if (TextUtils.equals("3", currencyArray[8])) {
            onClick(mViewSpeedSubItem4);
        } else if (TextUtils.equals("4", currencyArray[8])) {
            onClick(mViewSpeedSubItem5);
        }

        // Slots 9 and 10 accept only "0" to "2"; any other value leaves that group unchanged.
        if (TextUtils.equals("0", currencyArray[9])) {
            onClick(mViewAnimationSubItem1);
        } else if (TextUtils.equals("1", currencyArray[9])) {
            onClick(mViewAnimationSubItem2);
        } else if (TextUtils.equals("2", currencyArray[9])) {
            onClick(mViewAnimationSubItem3);
        }

        if (TextUtils.equals("0", currencyArray[10])) {
            onClick(mViewCollosionSubItem1);
        } else if (TextUtils.equals("1", currencyArray[10])) {
            onClick(mViewCollosionSubItem2);
        } else if (TextUtils.equals("2", currencyArray[10])) {
            onClick(mViewCollosionSubItem3);
        }

    }

    /**
     * Only one callback is kept: a later call replaces the earlier one, and passing null turns
     * notification off.
     */
    public void setNavigatorCallback(NavigatorCallback mCallback) {
        this.mCallback = mCallback;
    }

    /**
     * Called after a section here opens, so the owner can collapse sections in other renderers.
     */
    public interface NavigatorCallback {
        void closeOtherExpand();
    }
}
