/*
 * Backs a RecyclerView of editable profile fields, choosing one of four row layouts per item from
 * its field type string and writing each edit back into the item list it was given.
 * getItemViewType turns the field type into a ProfileFieldType ordinal, onCreateViewHolder maps
 * that ordinal back to a layout, and onBindViewHolder fills the row and attaches listeners that
 * store new values on the ProfileFieldItem and report a validity flag through
 * OnFieldChangedListener. Text watchers and Glide icon targets are tracked per view in two maps,
 * so a recycled view sheds the previous binding's watcher or pending icon before being rebound.
 * getItemCount reports zero until setProfileFieldItems supplies a list.
 */
package za.co.immedia.alchemy.adapters;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import za.co.immedia.alchemy.R;
import za.co.immedia.alchemy.models.user.ProfileFieldItem;
import za.co.immedia.alchemy.models.user.ProfileFieldOptions;
import za.co.immedia.alchemy.utils.edittext.EditTextInputTypeHelper;
import za.co.immedia.alchemy.viewholder.profile.ListItemDateField;
import za.co.immedia.alchemy.viewholder.profile.ListItemDropdown;
import za.co.immedia.alchemy.viewholder.profile.ListItemMultiLineText;
import za.co.immedia.alchemy.viewholder.settings.ListItemProfileField;

public class ProfileAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Matched case-insensitively against each item's field type in getItemViewType; a type
     * matching none of the dropdown, date or paragraph strings gets the text layout.
     */
    private static final String TYPE_TEXT = "Text";
    private static final String TYPE_DROP_DOWN = "Dropdown";
    private static final String TYPE_DATE = "Date";
    private static final String TYPE_MULTILINE_TEXT = "Paragraph";
    /**
     * The list rows are bound from and edited in place; setProfileFieldItems stores the caller's
     * reference and getProfileFieldItems returns it, so the caller sees every stored value without
     * a copy.
     */
    private List<ProfileFieldItem> mProfileFieldItems;
    private OnFieldChangedListener mOnFieldChangedListener;
    /**
     * Watcher most recently attached through setTextWatcher to each view, kept so the next bind of
     * the same view can detach it; one entry per view instance.
     */
    private final Map<TextView, TextWatcher> mTextWatchers = new HashMap<>();
    /**
     * Pending Glide icon target per text-row EditText, cleared by cancelIconLoad before a rebind
     * starts a new load so a late icon from an earlier binding does not land on the reused view.
     */
    private final Map<TextView, SimpleTarget<Drawable>> mIconTargets = new HashMap<>();

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        RecyclerView.ViewHolder holder = null;
        final LayoutInflater layoutInflater = LayoutInflater.from(viewGroup.getContext());
        // i is the value getItemViewType returned, a ProfileFieldType ordinal; the switch covers
        // all four constants, so holder is non-null for every type this adapter produces.
        switch (ProfileFieldType.values()[i]) {
            case TEXT:
                holder = new ListItemProfileField(layoutInflater.inflate(R.layout.list_item_profile_field, viewGroup, false));
                break;
            case DROPDOWN:
                holder = new ListItemDropdown(layoutInflater.inflate(R.layout.list_item_profile_dropdown, viewGroup, false));
                break;
            case DATE:
                holder = new ListItemDateField(layoutInflater.inflate(R.layout.list_item_date_field, viewGroup, false));
                break;
            case MULTILINE_TEXT:
                holder = new ListItemMultiLineText(layoutInflater.inflate(R.layout.list_item_multiline_input, viewGroup, false));
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        int itemViewType = getItemViewType(position);
        ProfileFieldItem profileField = mProfileFieldItems.get(position);

        // Built over the row's view for every type: the text branch uses its EditText and
        // TextInputLayout after null-checking them, and the date watcher below also reads its
        // TextInputLayout.
        final ListItemProfileField listItemProfileField = new ListItemProfileField(holder.itemView);
        if (itemViewType == ProfileFieldType.TEXT.ordinal()) {
            if (listItemProfileField.mEditText != null && listItemProfileField.mTextInputLayout != null) {
                // Routed through setTextWatcher so a recycled EditText drops the watcher from its
                // previous binding; otherwise each rebind would stack another watcher on the same
                // view and every change would run all of them.
                setTextWatcher(listItemProfileField.mEditText, new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                        // Reports only when requiredFieldsPopulated holds, then false for empty
                        // text and true otherwise; this runs before afterTextChanged stores the
                        // new value, so the scan still sees the value from before this edit.
                        if (mOnFieldChangedListener != null && requiredFieldsPopulated()) {
                            if (charSequence.toString().equalsIgnoreCase("")) {
                                mOnFieldChangedListener.onFieldChanged(false);
                            } else {
                                mOnFieldChangedListener.onFieldChanged(true);
                            }
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                        // The holder's current adapter position is read at edit time rather than
                        // the position captured at bind time, so the value goes to whichever item
                        // the row shows now.
                        int adapterPosition = holder.getAdapterPosition();
                        ProfileFieldItem profileFieldItem = mProfileFieldItems.get(adapterPosition);
                        // Trimmed before storing, so spaces alone count as empty: typing "  "
                        // stores "" and, for a required field, shows the error and reports false.
                        String value = listItemProfileField.mEditText.getText().toString().trim();

                        profileFieldItem.setValue(value);
                        // Removing and re-inserting the same object at the same index leaves the
                        // list's contents and order unchanged; the value was already updated by
                        // setValue.
                        mProfileFieldItems.remove(adapterPosition);
                        mProfileFieldItems.add(adapterPosition, profileFieldItem);

                        // Validity here depends on this field alone: required and empty gives the
                        // error and false, anything else clears the error and gives true.
                        if (profileFieldItem.isRequired() && value.isEmpty()) {
                            listItemProfileField.mTextInputLayout.setErrorEnabled(true);
                            listItemProfileField.mTextInputLayout.setError(listItemProfileField.mTextInputLayout.getContext().getString(R.string.error_field_required));
                            if (mOnFieldChangedListener != null) {
                                mOnFieldChangedListener.onFieldChanged(false);
                            }

                        } else {
                            listItemProfileField.mTextInputLayout.setErrorEnabled(false);
                            listItemProfileField.mTextInputLayout.setError(null);
                            if (mOnFieldChangedListener != null) {
                                mOnFieldChangedListener.onFieldChanged(true);
                            }
                            // Only when the layout has exactly two children is the second hidden
                            // after the error clears; any other child count leaves the layout as
                            // is.
                            if (listItemProfileField.mTextInputLayout.getChildCount() == 2) {
                                listItemProfileField.mTextInputLayout.getChildAt(1).setVisibility(View.GONE);
                            }
                        }
                    }
                });
                // setText fires the watcher just installed, so binding itself stores the trimmed
                // value back into the item and reports validity; a null value is stored as "" and
                // a required field shows its error at once.
                if (profileField.value != null) {
                    listItemProfileField.mEditText.setText(profileField.value);
                } else {
                    listItemProfileField.mEditText.setText("");
                }

                listItemProfileField.mTextInputLayout.setHint(profileField.name);
                // Any icon request still pending from this view's previous binding is cancelled
                // before a new one may start.
                cancelIconLoad(listItemProfileField.mEditText);
                if (profileField.iconUrl != null) {

                    // The target is stored so the next bind of this EditText can clear it; the
                    // icon is requested at 100x100 and placed as the left compound drawable when
                    // ready.
                    mIconTargets.put(listItemProfileField.mEditText, Glide.with(listItemProfileField.mEditText.getContext()).load(profileField.iconUrl).into(new SimpleTarget<Drawable>(100, 100) {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            listItemProfileField.mEditText.setCompoundDrawablesWithIntrinsicBounds(resource, null, null, null);
                        }
                    }));
                } else {
                    listItemProfileField.mEditText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                }
                // The item's fieldType string decides the EditText input type through
                // EditTextInputTypeHelper.
                int editTextInputType = EditTextInputTypeHelper.getEditTextInputType(profileField.fieldType);
                listItemProfileField.mEditText.setInputType(editTextInputType);
            }
        } else if (itemViewType == ProfileFieldType.DROPDOWN.ordinal()) {
            final ListItemDropdown listItemDropdown = new ListItemDropdown(holder.itemView);

            listItemDropdown.initDropDown(mProfileFieldItems.get(position).profileFieldOptions, mProfileFieldItems.get(position));

            listItemDropdown.mSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    // The selected label is compared case-insensitively with the option display
                    // names of this row's item, which gets the matching option's id as its value.
                    String item = adapterView.getItemAtPosition(i).toString();
                    // Every item is visited, but only the one at the holder's current position is
                    // assigned, taking the matching option's id; if several options share the
                    // display name, the last match wins.
                    for (int j = 0; j < mProfileFieldItems.size(); j++) {
                        for (ProfileFieldOptions option : mProfileFieldItems.get(j).getProfileFieldOptions()) {
                            if (j == holder.getAdapterPosition() && item.equalsIgnoreCase(option.getDisplayname())) {
                                mProfileFieldItems.get(j).setValue(option.id);
                            }
                        }
                    }
                    // A listener must already be set here; any selection reports true.
                    mOnFieldChangedListener.onFieldChanged(true);
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });
        } else if (itemViewType == ProfileFieldType.DATE.ordinal()) {

            final ListItemDateField listItemDateField = new ListItemDateField(holder.itemView);

            listItemDateField.initDate(mProfileFieldItems.get(position).profileFieldOptions, mProfileFieldItems.get(position));
            // One Calendar per binding, shared by the date listener and the dialog: the dialog
            // starts on today's date, and each picked date is written into this Calendar.
            final Calendar calendar = Calendar.getInstance();
            DatePickerDialog.OnDateSetListener onDateSetListener = (view, year, month, dayOfMonth) -> {
                calendar.set(Calendar.YEAR, year);
                calendar.set(Calendar.MONTH, month);
                calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                // Month and day are zero-padded to two digits, and the picker's 0-based month is
                // stored in Calendar as is, so a picked month index of 2 and day 5 format as
                // ".../03/05".
                String myFormat = "yyyy/MM/dd";
                SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);

                // Setting the text fires the date watcher below, which stores the formatted string
                // in the item.
                listItemDateField.mDateField.setText(sdf.format(calendar.getTime()));
            };

            final DatePickerDialog datePickerDialog = new DatePickerDialog(
                    listItemDateField.mDateField.getContext(),
                    AlertDialog.THEME_HOLO_LIGHT,
                    onDateSetListener, calendar.get(Calendar.YEAR),
                    calendar.get(Calendar.MONTH),
                    calendar.get(Calendar.DAY_OF_MONTH));

            // Caps the picker at the current moment, so no future date can be chosen.
            datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
            listItemDateField.mDateField.setOnClickListener(view -> {
                // A stored value must be in the yyyy/MM/dd shape written above: the split gives
                // year, month and day, and the month is moved back to Calendar's 0-based index, so
                // ".../03/05" opens at month 2, day 5; a value without three numeric parts makes
                // parseInt or the index throw.
                if (profileField.value != null && !TextUtils.isEmpty(profileField.value)) {
                    String originalValue = profileField.value;
                    String[] dateSplit = originalValue.split("/");
                    int day = Integer.parseInt(dateSplit[2]);
                    int month = Integer.parseInt(dateSplit[1]);
                    int year = Integer.parseInt(dateSplit[0]);
                    datePickerDialog.updateDate(year, month - 1, day);
                    datePickerDialog.show();
                } else {
                    datePickerDialog.show();
                }
            });

            // Through setTextWatcher, so a recycled date field drops the watcher from its previous
            // binding.
            setTextWatcher(listItemDateField.mDateField, new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // Unlike the text rows, this watcher writes to the item and position captured
                    // at bind time.
                    String value = listItemDateField.mDateField.getText().toString().trim();
                    profileField.setValue(value);

                    mProfileFieldItems.remove(position);
                    mProfileFieldItems.add(position, profileField);
                    // True is reported before the required check, so an empty required date
                    // reports true and then false for the same change.
                    mOnFieldChangedListener.onFieldChanged(true);

                    if (profileField.isRequired() && value.isEmpty()) {
                        listItemProfileField.mTextInputLayout.setErrorEnabled(true);
                        listItemProfileField.mTextInputLayout.setError(listItemProfileField.mTextInputLayout.getContext().getString(R.string.error_field_required));
                        if (mOnFieldChangedListener != null) {
                            mOnFieldChangedListener.onFieldChanged(false);
                        }

                    } else {
                        listItemProfileField.mTextInputLayout.setErrorEnabled(false);
                        listItemProfileField.mTextInputLayout.setError(null);
                        if (mOnFieldChangedListener != null) {
                            mOnFieldChangedListener.onFieldChanged(true);
                        }
                        if (listItemProfileField.mTextInputLayout.getChildCount() == 2) {
                            listItemProfileField.mTextInputLayout.getChildAt(1).setVisibility(View.GONE);
                        }
                    }
                }
            });
            // As with text rows, this setText fires the watcher, so binding stores the value and
            // reports validity; a null value is stored as "".
            if (profileField.value != null) {
                listItemDateField.mDateField.setText(profileField.value);
            } else {
                listItemDateField.mDateField.setText("");
            }
            listItemDateField.mTextInputLayout.setHint(profileField.name);
        } else if (itemViewType == ProfileFieldType.MULTILINE_TEXT.ordinal()){
            final ListItemMultiLineText listItemMultiLineText = new ListItemMultiLineText(holder.itemView);

            listItemMultiLineText.input.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    if (mOnFieldChangedListener != null && requiredFieldsPopulated()) {
                        if (charSequence.toString().equalsIgnoreCase("")) {
                            mOnFieldChangedListener.onFieldChanged(false);
                        } else {
                            mOnFieldChangedListener.onFieldChanged(true);
                        }
                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {
                    int adapterPosition = holder.getAdapterPosition();
                    ProfileFieldItem profileFieldItem = mProfileFieldItems.get(adapterPosition);
                    // Stored untrimmed, unlike text rows, so whitespace-only input counts as
                    // non-empty and passes the required check.
                    String value = listItemMultiLineText.input.getText().toString();

                    profileFieldItem.setValue(value);
                    mProfileFieldItems.remove(adapterPosition);
                    mProfileFieldItems.add(adapterPosition, profileFieldItem);

                    // Paragraph rows show the error on the label TextView, turning it red, and
                    // return it to dark gray once valid.
                    if (profileFieldItem.isRequired() && value.isEmpty()) {
                        listItemMultiLineText.label.setError(listItemMultiLineText.label.getContext().getString(R.string.error_field_required));
                        listItemMultiLineText.label.setTextColor(Color.RED);
                        if (mOnFieldChangedListener != null) {
                            mOnFieldChangedListener.onFieldChanged(false);
                        }

                    } else {
                        listItemMultiLineText.label.setTextColor(Color.DKGRAY);
                        listItemMultiLineText.label.setError(null);
                        if (mOnFieldChangedListener != null) {
                            mOnFieldChangedListener.onFieldChanged(true);
                        }
                    }
                }
            });


            // setText fires the watcher added above, so binding stores the value and reports
            // validity here too.
            if (profileField.value != null) {
                listItemMultiLineText.input.setText(profileField.value);
            } else {
                listItemMultiLineText.input.setText("");
            }
            listItemMultiLineText.label.setText(profileField.name);

            if (profileField.iconUrl != null) {

                Glide.with(listItemMultiLineText.input.getContext()).load(profileField.iconUrl).into(new SimpleTarget<Drawable>(100, 100) {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        listItemMultiLineText.input.setCompoundDrawablesWithIntrinsicBounds(resource, null, null, null);
                    }
                });
            } else {
                listItemMultiLineText.input.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            }
        }
    }

    @Override
    public int getItemCount() {
        // Zero until a list is set, so RecyclerView asks for no view types or bindings while the
        // list is null.
        if (mProfileFieldItems != null) {
            return mProfileFieldItems.size();
        } else {
            return 0;
        }
    }

    /**
     * The live list the adapter edits, carrying every value entered so far.
     */
    public List<ProfileFieldItem> getProfileFieldItems() {
        return mProfileFieldItems;
    }

    public void setProfileFieldItems(List<ProfileFieldItem> profileFieldItems) {
        // Every row is rebound from the new list; later edits change this same list object.
        mProfileFieldItems = profileFieldItems;
        notifyDataSetChanged();
    }

    public void setOnFieldChangedListener(OnFieldChangedListener onFieldChangedListener) {
        mOnFieldChangedListener = onFieldChangedListener;
    }

    @Override
    public int getItemViewType(int position) {
        // onCreateViewHolder indexes ProfileFieldType.values() with this ordinal. Example:
        // fieldType "date" equals TYPE_DATE ignoring case, so DATE.ordinal() = 2 selects the date
        // layout; a null field type throws on equalsIgnoreCase.
        if (mProfileFieldItems.get(position).getFieldType().equalsIgnoreCase(TYPE_DROP_DOWN)) {
            return ProfileFieldType.DROPDOWN.ordinal();
        } else if (mProfileFieldItems.get(position).getFieldType().equalsIgnoreCase(TYPE_DATE)) {
            return ProfileFieldType.DATE.ordinal();
        } else if (mProfileFieldItems.get(position).getFieldType().equalsIgnoreCase(TYPE_MULTILINE_TEXT)) {
            return ProfileFieldType.MULTILINE_TEXT.ordinal();
        } else {
            return ProfileFieldType.TEXT.ordinal();
        }
    }

    // A required field only counts as unpopulated when its value is an empty string
    private boolean requiredFieldsPopulated() {
        // Stops at the first required item whose value is ""; a null list, no required items, or
        // required items with null or non-empty values all give true.
        if (mProfileFieldItems != null) {
            for (ProfileFieldItem profileField : mProfileFieldItems) {
                if (profileField.isRequired()) {
                    if (profileField.getValue() != null && profileField.getValue().equalsIgnoreCase("")) {
                        return false;
                    }
                }
            }
            return true;

        } else {
            return true;
        }
    }

    private void setTextWatcher(TextView textView, TextWatcher textWatcher) {
        // put returns the watcher this view was tracked with before, which is detached before the
        // new one is attached, so each tracked view carries at most one watcher from this map.
        TextWatcher previous = mTextWatchers.put(textView, textWatcher);
        if (previous != null) {
            textView.removeTextChangedListener(previous);
        }
        textView.addTextChangedListener(textWatcher);
    }

    private void cancelIconLoad(TextView textView) {
        // Removes this view's stored target, if any, and clears it through Glide, which cancels
        // the old request so its onResourceReady does not later set a stale icon.
        SimpleTarget<Drawable> previous = mIconTargets.remove(textView);
        if (previous != null) {
            Glide.with(textView.getContext()).clear(previous);
        }
    }

    /**
     * Several calls can arrive for one edit, from onTextChanged and afterTextChanged; for text and
     * paragraph rows the afterTextChanged call comes last and reflects only that field.
     */
    public interface OnFieldChangedListener {
        void onFieldChanged(boolean valid);
    }

    /**
     * Used only through ordinal() as RecyclerView view types; onCreateViewHolder maps ordinals
     * back with values(), so each constant needs a case in that switch.
     */
    private enum ProfileFieldType {TEXT, DROPDOWN, DATE, MULTILINE_TEXT}
}
