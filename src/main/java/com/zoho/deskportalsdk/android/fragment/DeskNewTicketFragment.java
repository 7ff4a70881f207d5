/*
 * Builds and submits a support-ticket form whose fields are defined by the server for a
 * department. initFetch picks the department, either configured, the only one returned, or chosen
 * in departmentsSpinner, and fetchTicketsFields loads its products and field definitions.
 * createViews then adds one row per visible field to ticketValuesLayout, and preFillValues fills
 * them in. When the user sends, createNewTicket walks those rows, validates them and builds the
 * JSON body posted through DeskNewTicketViewModel. Attachments from the file chooser, the camera
 * or a configured logs file upload as soon as they are added, and sending waits until
 * attachmentsCount drops to zero. ticketFieldsMap, keyed by the field id stored as each row's tag,
 * is the state that view creation, prefill, dependent-picklist resets and submission all share.
 */
package com.zoho.deskportalsdk.android.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.format.DateFormat;
import android.util.Patterns;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.MimeTypeMap;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SpinnerAdapter;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.widget.TextViewCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import androidx.appcompat.content.res.AppCompatResources;

import com.google.gson.JsonObject;

import com.google.android.material.textfield.TextInputLayout;
import com.zoho.deskportalsdk.R;
import com.zoho.deskportalsdk.ZohoDeskPortalSDK;
import com.zoho.deskportalsdk.android.localdata.DeskFileHandler;
import com.zoho.deskportalsdk.android.model.DeskAttachment;
import com.zoho.deskportalsdk.android.model.DeskDepartment;
import com.zoho.deskportalsdk.android.model.DeskErrorModel;
import com.zoho.deskportalsdk.android.model.DeskLocalAttachment;
import com.zoho.deskportalsdk.android.model.DeskModelWrapper;
import com.zoho.deskportalsdk.android.model.PreFillTicketFiled;
import com.zoho.deskportalsdk.android.network.DeskProductResponse;
import com.zoho.deskportalsdk.android.network.DeskTicketFieldResponse;
import com.zoho.deskportalsdk.android.network.DeskTicketResponse;
import com.zoho.deskportalsdk.android.repository.DeskBaseRepository;
import com.zoho.deskportalsdk.android.util.DeskLabelTextSpinner;
import com.zoho.deskportalsdk.android.util.DeskMultiSelectSpinner;
import com.zoho.deskportalsdk.android.util.DeskUtil;
import com.zoho.deskportalsdk.android.util.DrawableHelper;
import com.zoho.deskportalsdk.android.viewmodel.DeskNewTicketViewModel;

import java.io.File;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Screen fragment for composing a ticket. It relies on the inherited serverMsgResource,
 * handleError and mErrorLayout to report server failures, and must see onCreate, onCreateView and
 * onActivityCreated in that order before any fetch runs.
 */
@SuppressWarnings("WeakerAccess")
public class DeskNewTicketFragment extends DeskBaseFragment {
    /**
     * Request codes for startActivityForResult. They are only compared in onActivityResult, so
     * they may share values with the permission request codes below.
     */
    private static final int FILE_CHOOSE_REQUEST = 1;
    private static final int CAMERA_REQUEST = 2;
    /**
     * Request code used when asking for WRITE_EXTERNAL_STORAGE, for both the file chooser and the
     * camera path. isCameraOption decides which of the two resumes once it is granted.
     */
    private static final int PERMISSIONS_REQUEST_READ_EXTERNAL = 1;
    private static final int PERMISSIONS_CAMERA = 2;
    /**
     * Placeholder entry in pick lists and multi-selects. Validation treats it as no value, and
     * submission sends nothing for a picklist showing it.
     */
    private static final String PICK_LIST_NONE_CHECK = "-None-";
    /**
     * Attachments the server has accepted, keyed by the same index as tobeUploadedIds. sendTicket
     * passes this map to getAttachmentsListToSend to build the uploads id array.
     */
    private HashMap<Integer, DeskAttachment> uploadedIds = new HashMap<>();
    /**
     * Attachments whose upload is still running, keyed by the index also stored as the row tag. An
     * entry moves to uploadedIds on success and is removed on failure or when the user deletes its
     * row.
     */
    private HashMap<Integer, DeskAttachment> tobeUploadedIds = new HashMap<>();
    /**
     * Departments from the last successful fetch. Spinner positions and getDepartmentId both index
     * into this list.
     */
    private ArrayList<DeskDepartment> departmentsList = new ArrayList<>();
    /**
     * Products for the current department, refilled on every product emission. productNames
     * mirrors its order so that a spinner text can be mapped back by getProductId.
     */
    private ArrayList<DeskProductResponse> productList = new ArrayList<>();
    private ArrayList<String> productNames = new ArrayList<>();
    private DeskLabelTextSpinner departmentsSpinner;
    /**
     * Row height and vertical margin in pixels, converted in onCreateView from 50dp and 10dp.
     */
    private int height;
    private int margin;
    /**
     * Department whose fields are on screen. sendTicket submits to it, and prefill lookups are
     * keyed by it.
     */
    private long mCurrentDepartmentId;
    private View mRootView;
    /**
     * Set once a valid ticket has been submitted. onCreateOptionsMenu then hides send and attach,
     * so a second submission cannot start while the first is in flight.
     */
    private boolean isSendPressed = false;
    /**
     * Number of uploads still pending. It is incremented when a file is queued, and decremented
     * when its upload finishes or when the user deletes a pending row. sendTicket refuses to
     * submit while it is above zero.
     */
    private int attachmentsCount = 0;
    private int uploadAttachmentIndex = 0;
    /**
     * Next key handed to a new attachment. It only grows, so keys stay unique for the fragment's
     * life even after rows are deleted.
     */
    private int tobeUploadAttachmentIndex = 0;
    /**
     * Regex with a single capture group over the four characters escaped in descriptions, built by
     * intHTMLParse. htmlConversionKeys maps each captured character to its entity.
     */
    private Pattern htmlPattern = null;
    private Map<String, String> htmlConversionKeys = new HashMap<>();
    /**
     * True once the fields for the current department are built. While false, send and attach stay
     * hidden.
     */
    private boolean isLoaded = false;
    private LinearLayout ticketValuesLayout;
    /**
     * Guards against rebuilding the form when the fields LiveData emits again for the same
     * department. Choosing another department resets it.
     */
    private boolean created;
    private View progressBar;
    /**
     * Set before the logs file is read, so the file is attached at most once even though the check
     * runs on every onResume.
     */
    private boolean isLogsFileAttached = false;
    private DeskNewTicketViewModel newTicketViewModel;
    private ScrollView fieldsContainerScroll;
    /**
     * Fields left off the form because they have prefill values. createNewTicket adds their
     * prefilled values to the request body directly.
     */
    private List<DeskTicketFieldResponse> hiddenFieldsToCheckForPreFill;
    /**
     * Standard field names allowed for signed-out and signed-in users, filled by initFields.
     * Custom fields bypass these lists.
     */
    ArrayList<String> unauthenticatedFields;
    ArrayList<String> authenticatedFields;
    /**
     * MediaStore Uri that the camera writes its photo to. It is read back in onActivityResult.
     */
    Uri camUri;
    /**
     * Field id to a map of that field's definition, with the keys fieldName, customField,
     * isMandatory, type, defaultValue, isReadOnly, fieldApiName, maxLength, decimalPlaces,
     * displayLabel and allowedValues. It is rebuilt by each createViews call.
     */
    HashMap<Long,HashMap> ticketFieldsMap;
    /**
     * Hint color and hint text style for mandatory fields, chosen for the light or dark theme in
     * onCreateView.
     */
    private int mandatoryFieldColor, mandatoryFieldStyle;

    /**
     * Adds an attachment row and starts its upload, or shows a toast if the file is too large. The
     * limit is decimal megabytes: 19,500,000 bytes gives 19.5 and passes, while 20,000,000 gives
     * 20.0 and is rejected. Each accepted file gets index tobeUploadAttachmentIndex, used as the
     * row tag, the key in both maps and the index passed to the upload.
     */
    private void checkAndAddAttachments(final DeskLocalAttachment deskLocalAttachment) {
        if ((deskLocalAttachment.getSize() / 1000000.0) < 20.0) {
            final LinearLayout layout = (LinearLayout) mRootView.findViewById(R.id.deskTicketAttachmentLayout);
            final View attachViewLayout = getActivity().getLayoutInflater().inflate(R.layout.desk_attach_layout, layout, false);
            attachViewLayout.setTag(deskLocalAttachment.getName());
            TextView attachmentName = (TextView) attachViewLayout.findViewById(R.id.tvAttachmentName);
            final ImageView fileTypeImage = ((ImageView) attachViewLayout.findViewById(R.id.attachment_image_type));
            TextView attachmentSize = (TextView) attachViewLayout.findViewById(R.id.tvAttachmentSize);
            ProgressBar attachmentProgressBar = (ProgressBar) attachViewLayout.findViewById(R.id.attachmentProgressBar);
            final ImageView attachmentDelete = (ImageView) attachViewLayout.findViewById(R.id.attachment_image_download);
            // Replaces the name tag set above with the Integer index. The delete handler removes
            // map entries by reading this tag back.
            attachViewLayout.setTag(tobeUploadAttachmentIndex);
            attachmentProgressBar.setVisibility(View.VISIBLE);
            fileTypeImage.setImageResource(DeskUtil.getAttachmentResource(deskLocalAttachment.getName()));
            attachmentName.setText(deskLocalAttachment.getName());

            // tv.data is zero here, so the attributes resolve from the context theme. Index 0
            // (colorControlNormal) tints the delete icon and index 1 (textColorHint) colors the
            // file name.
            TypedValue tv = new TypedValue();
            final TypedArray typedArray = getContext()
                    .obtainStyledAttributes(tv.data, new int[]{R.attr.colorControlNormal, android.R.attr.textColorHint});

            attachmentName.setTextColor(typedArray.getColor(1, 0));

            attachmentSize.setText(readableFileSize(deskLocalAttachment.getSize()));

            // Delete asks for confirmation first. Removing a pending row also decrements
            // attachmentsCount, so a cancelled upload no longer blocks sending.
            attachmentDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(getContext());

                    if (DeskUtil.isDarkTheme(getContext())) {
                        builder = new AlertDialog.Builder(getContext(), R.style.desk_AlertDialog_Dark);
                    }
                    builder.setMessage(R.string.DeskPortal_Label_delete_attachment_alert_msg);
                    builder.setCancelable(false);
                    builder.setNegativeButton(getResources().getString(R.string.DeskPortal_Options_cancel), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });
                    builder.setPositiveButton(getResources().getString(R.string.DeskPortal_Options_ok), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // An uploaded entry only needs removing from uploadedIds, because
                            // attachmentsCount was already decremented when its upload succeeded.
                            if (uploadedIds.get(attachViewLayout.getTag())!=null){
                                uploadedIds.remove(attachViewLayout.getTag());
                            } else {
                                tobeUploadedIds.remove(attachViewLayout.getTag());
                                attachmentsCount--;
                            }
                            layout.removeView(attachViewLayout);
                        }
                    });

                    builder.create().show();
                }
            });
            // The row is added and the form scrolled to the top on the UI thread. This call runs
            // immediately when the caller is already on that thread, as onPostExecute and
            // onActivityResult are.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Drawable drawable= DrawableHelper.withContext(getContext())
                            .withColor(typedArray.getColor(0, 0))
                            .withDrawable(AppCompatResources.getDrawable(getContext(), R.drawable.desk_ic_clear_24dp))
                            .tint()
                            .get();
                    attachmentDelete.setImageDrawable(drawable);
                    layout.addView(attachViewLayout);
                    fieldsContainerScroll.fullScroll(ScrollView.FOCUS_UP);
                }
            });
            // The pending entry and the count are recorded before the upload is requested, so
            // sendTicket is blocked from the moment the row appears.
            final DeskAttachment uploadAttachment = new DeskAttachment();
            uploadAttachment.setName(deskLocalAttachment.getName());
            uploadAttachment.setSize(String.valueOf(deskLocalAttachment.getSize()));
            attachmentsCount++;
            tobeUploadedIds.put(tobeUploadAttachmentIndex, uploadAttachment);
            // Captured so the failure branch can find its own pending entry. The error wrapper
            // carries no attachment index.
            final int attachmentIndex = tobeUploadAttachmentIndex;
            // The view model gets the index, and a successful result echoes it back through
            // getIndex. That is how the callback finds the matching entry when several uploads are
            // in flight.
            newTicketViewModel.upload(deskLocalAttachment.getMimeType(), deskLocalAttachment.getName(), deskLocalAttachment.getDataUri(), tobeUploadAttachmentIndex).observe(DeskNewTicketFragment.this, new Observer<DeskModelWrapper<DeskAttachment>>() {
                @Override
                public void onChanged(DeskModelWrapper<DeskAttachment> deskAttachmentDeskModelWrapper) {
                    // On failure the row is dropped. If the pending entry is already gone, the
                    // user deleted the row and attachmentsCount was lowered then, so returning
                    // here avoids decrementing it twice.
                    if (deskAttachmentDeskModelWrapper.getErrorModel() != null) {
                        serverMsgResource = R.string.DeskPortal_Errormsg_upload_attachment_general;
                        handleError(deskAttachmentDeskModelWrapper.getErrorModel(), true);
                        if (tobeUploadedIds.remove(attachmentIndex) == null) {
                            return;
                        }
                        ((LinearLayout) mRootView.findViewById(R.id.deskTicketAttachmentLayout)).removeView(attachViewLayout);
                    } else if (deskAttachmentDeskModelWrapper.getData() != null && tobeUploadedIds.get(deskAttachmentDeskModelWrapper.getData().getIndex()) != null) {
                        LinearLayout attachmentlayout = (LinearLayout) mRootView.findViewById(R.id.deskTicketAttachmentLayout);
                        ProgressBar attachProgress = (ProgressBar) attachViewLayout.findViewById(R.id.attachmentProgressBar);
                        attachProgress.setVisibility(View.GONE);
                        tobeUploadedIds.remove(deskAttachmentDeskModelWrapper.getData().getIndex());
                        uploadedIds.put(deskAttachmentDeskModelWrapper.getData().getIndex(), deskAttachmentDeskModelWrapper.getData());
                    } else if (deskAttachmentDeskModelWrapper.getData() == null && deskAttachmentDeskModelWrapper.getErrorModel() == null) {
                        return;
                    } else {
                        uploadAttachmentIndex++;
                        return;
                    }
                    uploadAttachmentIndex++;
                    attachmentsCount--;
                }
            });

        // Advanced only for accepted files, so rejected files do not consume an index.
        tobeUploadAttachmentIndex ++;
        } else {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(getContext(), getResources().getString(R.string.DeskPortal_Errormsg_upload_attachment_size), Toast.LENGTH_LONG).show();
                }
            });
        }
    }

    /**
     * Called from onResume. If DeskUtil holds a logs file path, that file is attached once through
     * the same size check and upload as user-picked files. A missing file or any exception is only
     * logged and is not retried, because the flag is already set.
     */
    private void checkAndAttachLogsFile() {
        if (!TextUtils.isEmpty(DeskUtil.getInstance(getContext()).getLogsFilepath()) && !isLogsFileAttached) {
            isLogsFileAttached = true;
            try {
                File logFile = new File(DeskUtil.getInstance(getContext()).getLogsFilepath());
                if (logFile.exists()) {
                    DeskLocalAttachment attachment = new DeskLocalAttachment();
                    Uri fileUri = Uri.fromFile(logFile);
                    attachment.setDataUri(fileUri);
                    attachment.setName(logFile.getName());
                    attachment.setSize(logFile.length());
                    // The MIME type is guessed from the file extension. If no extension is found,
                    // the attachment keeps whatever MIME type it had.
                    String extension = MimeTypeMap.getFileExtensionFromUrl(fileUri.toString());
                    if (extension != null) {
                        attachment.setMimeType(MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension));
                    }
                    checkAndAddAttachments(attachment);
                } else {
                    DeskUtil.checkAndLogMessage("Specified logs file does not exist");
                }
            } catch (Exception e) {
                DeskUtil.checkAndLogMessage("Exception occured while attaching the logs file");
                e.printStackTrace();
            }
        }
    }

    /**
     * Builds a multi-select row as a vertical LinearLayout with fixed child positions: 0 is the
     * label, 1 the DeskMultiSelectSpinner, 2 a 1dp divider and 3 the error text with id
     * multiselect_error. createNewTicket, preFillValues and the dependency code read children 1
     * and 2 by position. The caller sets the row's id tag.
     */
    private LinearLayout createMultiSelect(List array ,final Activity context, final DeskTicketFieldResponse item, boolean isReadOnly, boolean isMandatory) {
        final TextView error;
        final DeskMultiSelectSpinner multiSelectSpinner;

        final LinearLayout ticket_multi_select_spinner_container;

        int paddingVal = DeskUtil.dpToPx(context, 10);
        ticket_multi_select_spinner_container=new LinearLayout(context);
        ticket_multi_select_spinner_container.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT));
        ticket_multi_select_spinner_container.setOrientation(LinearLayout.VERTICAL);
        ticket_multi_select_spinner_container.setPadding(0,paddingVal,0,paddingVal);
        TextView fieldLabel=new TextView(context);
        fieldLabel.setText(item.getDisplayLabel());
        fieldLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP,12);
        TextViewCompat.setTextAppearance(fieldLabel,R.style.MultiSpinnerTextTheme);
        if (isMandatory) {
            fieldLabel.setTextColor(mandatoryFieldColor);
        }

        ticket_multi_select_spinner_container.addView(fieldLabel);


        multiSelectSpinner = new DeskMultiSelectSpinner(context,null,item.getDisplayLabel());
        multiSelectSpinner.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        setMultiSpinnerAdapter(context,multiSelectSpinner,array);

        multiSelectSpinner.setPadding(0, paddingVal, 0, paddingVal);
        // The default preselects entries equal to it. With allowed values [A, B, C] and default
        // "B", the array is [false, true, false].
        if(!TextUtils.isEmpty(item.getDefaultValue())){
            boolean[] selected = new boolean[array.size()];
            for (int i = 0; i < array.size(); i++) {
                selected[i]= (array.get(i).equals(item.getDefaultValue()));
            }
            multiSelectSpinner.setSelected(selected);
        }

        ticket_multi_select_spinner_container.addView(multiSelectSpinner);
        // On every text change the error and divider color are reset first, then set again if a
        // mandatory field reads empty or "-None-". The live check follows the latest selection
        // without stacking error states.
        multiSelectSpinner.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                ticket_multi_select_spinner_container.findViewById(R.id.multiselect_error).setVisibility(View.GONE);
                ticket_multi_select_spinner_container.getChildAt(2).setBackgroundColor(
                        DeskUtil.getThemeColor(getContext(), R.attr.colorControlNormal, R.color.desk_light_theme_colorControlNormal));
                // Reads item.isMandatory() instead of the isMandatory argument. The argument only
                // drives the label color.
                if (item.isMandatory() && (TextUtils.isEmpty(s) || PICK_LIST_NONE_CHECK.equals(String.valueOf(s)))) {
                    ticket_multi_select_spinner_container.findViewById(R.id.multiselect_error).setVisibility(View.VISIBLE);
                    ticket_multi_select_spinner_container.getChildAt(2).setBackgroundColor(
                            DeskUtil.getThemeColor(getContext(), R.attr.colorError, R.color.desk_widget_labelled_spinner_error));

                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Divider kept at child index 2. Validation and the watcher recolor it red on error and
        // back to colorControlNormal when cleared.
        View viewDeli = new View(context);
        viewDeli.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DeskUtil.dpToPx(getContext(), 1)));

        TypedValue tv = new TypedValue();
        final TypedArray typedArray = context
                .obtainStyledAttributes(tv.data, new int[]{R.attr.colorControlNormal});
        viewDeli.setBackgroundColor(typedArray.getColor(0, 0));
        ticket_multi_select_spinner_container.addView(viewDeli);
        LinearLayout.LayoutParams errorparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        errorparams.setMargins(0, DeskUtil.dpToPx(getContext(), 8), 0, 0);
        error = new TextView(context);
        error.setLayoutParams(errorparams);
        error.setId(R.id.multiselect_error);
        error.setVisibility(View.GONE);
        error.setText(getString(R.string.DeskPortal_Errormsg_custom_filed_empty, item.getDisplayLabel()));
        error.setTextColor(DeskUtil.getThemeColor(getContext(), R.attr.colorError, R.color.desk_widget_labelled_spinner_error));
        error.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        ticket_multi_select_spinner_container.addView(error);
        // Only the spinner is disabled. Label, divider and error stay as they are.
        if (isReadOnly) {
            multiSelectSpinner.setEnabled(false);
        }
        return ticket_multi_select_spinner_container;
    }

    /**
     * Builds and posts the ticket body. Each row's Long tag selects its definition in
     * ticketFieldsMap, a value is read according to the row's widget, and it is validated.
     * Non-empty values go to the top level or to customFields. Hidden prefilled fields and upload
     * ids are added next, and the request is sent only if every row passed.
     */
    private void createNewTicket(long departmentId, LinearLayout ticketValuesLayout, List allAttachments, View progressBar) {

        JsonObject ticketPostObject = new JsonObject();
        ticketPostObject.addProperty("departmentId", String.valueOf(departmentId));
        JsonObject customFieldsObject = new JsonObject();
        // Not short-circuited: the loop keeps going after a failure, so every invalid field gets
        // its error in a single pass.
        boolean inputValidation = true;
        for (int index = 0; index < ticketValuesLayout.getChildCount(); index++) {
            TextInputLayout textInputLayout;
            LinearLayout multiSelectSpinner;
            DeskLabelTextSpinner labeledTextSpinner;
            String value = "";
            View childView = ticketValuesLayout.getChildAt(index);
            // The date-shortcut row added after a date field carries the same id tag. If it
            // matches none of the widget branches below, it yields an empty value and contributes
            // nothing.
            Long id = ((Long) childView.getTag());
            Map fieldMap = ticketFieldsMap.get(id);
            boolean isCustomField = (Boolean) fieldMap.get("customField");
            boolean isMandatory = (Boolean) fieldMap.get("isMandatory");
            boolean isReadOnly = (Boolean) fieldMap.get("isReadOnly");

            String fieldName = (String) fieldMap.get("fieldName");
            String type = (String) fieldMap.get("type");
            String displayLabel = (String) fieldMap.get("displayLabel");
            // Email is required here regardless of its definition, matching createViews, which
            // marks the email field mandatory when building it.
            if ("Email".equalsIgnoreCase(fieldName)){
                isMandatory = true;
            }

            // Picklists are read through their inner picklist_spinner whatever the row's container
            // type. Every other type dispatches on the row's class or type.
            boolean isPickList = "Picklist".equalsIgnoreCase(type);
            if (!isPickList) {
                // Only the product spinner is added to ticketValuesLayout directly as a
                // DeskLabelTextSpinner. Its selected text is later turned into an id by
                // getProductId.
                if (childView instanceof DeskLabelTextSpinner) {
                    DeskLabelTextSpinner item = (DeskLabelTextSpinner) childView;
                    if (item.getSpinner().getSelectedItem() != null) {
                        value = item.getSpinner().getSelectedItem().toString();
                    }
                } else if ("Boolean".equalsIgnoreCase(type)) {
                    // Booleans are sent as the text "true" or "false". A mandatory checkbox passes
                    // only when it is checked.
                    CheckBox checkItem = childView.findViewById(R.id.cbox);
                    value = checkItem.isChecked() + "";
                    if (!checkItem.isChecked() && isMandatory){
                        childView.findViewById(R.id.cbox_error).setVisibility(View.VISIBLE);
                        inputValidation = false;
                    }
                } else if (childView instanceof TextInputLayout) {
                    textInputLayout = (TextInputLayout) childView;
                    // This exact-case check converts a "DateTime" entry to the GMT form produced
                    // by parseDateTime. The later isValidDateTime(value, true) call validates that
                    // converted string.
                    if (type.equals("DateTime")){
                        value = parseDateTime(textInputLayout.getEditText().getText().toString());
                    }else {
                        value = textInputLayout.getEditText().getText().toString();
                    }

                    // Descriptions are escaped before the empty and format checks, so those checks
                    // see the escaped text.
                    if ("description".equals(fieldName)) {
                        value = parseDescription(value);
                    }
                    // The empty check comes first, so a field that has a value then goes through
                    // the format checks below.
                    if (isMandatory && TextUtils.isEmpty(value.trim())){
                        String error = textInputLayout.getResources().getString(R.string.DeskPortal_Errormsg_custom_filed_empty, textInputLayout.getHint());
                        textInputLayout.setError(error);
                        inputValidation = false;
                    } else if(!TextUtils.isEmpty(value) && "email".equalsIgnoreCase(type)) {
                        if (!isValidEmail(value)) {
                            String error = textInputLayout.getResources().getString(R.string.DeskPortal_Errormsg_invalid_email);
                            textInputLayout.setError(error);
                            inputValidation = false;
                        }
                    } else if ("datetime".equalsIgnoreCase(type) && !TextUtils.isEmpty(value)) {
                        if (!DeskUtil.getInstance(getContext()).isValidDateTime(value,true)) {
                            String error = textInputLayout.getResources().getString(R.string.DeskPortal_Errormsg_field_invalid,displayLabel);
                            textInputLayout.setError(error);
                            inputValidation = false;
                        }
                    } else if ("date".equalsIgnoreCase(type) && !TextUtils.isEmpty(value)) {
                        if (!DeskUtil.getInstance(getContext()).isValidDate(value)) {
                            String error = textInputLayout.getResources().getString(R.string.DeskPortal_Errormsg_field_invalid,displayLabel);
                            textInputLayout.setError(error);
                            inputValidation = false;
                        }
                    } else if (("currency".equalsIgnoreCase(type) || "decimal".equalsIgnoreCase(type)) && !TextUtils.isEmpty(value)) {
                        // Currency and decimal values are checked against the field's maxLength
                        // and decimalPlaces, taken from ticketFieldsMap.
                        if (!DeskUtil.getInstance(getContext()).isValidDecimal(value,(Integer) fieldMap.get("maxLength"),(Integer) fieldMap.get("decimalPlaces"))){
                            String error = textInputLayout.getResources().getString(R.string.DeskPortal_Errormsg_field_invalid,displayLabel);
                            textInputLayout.setError(error);
                            inputValidation = false;
                        }
                    } else if ("phone".equalsIgnoreCase(type) && !TextUtils.isEmpty(value)) {
                        if (!Patterns.PHONE.matcher(value).matches()) {
                            String error = textInputLayout.getResources().getString(R.string.DeskPortal_Errormsg_field_invalid,displayLabel);
                            textInputLayout.setError(error);
                            inputValidation = false;
                        }
                    } else if ("percent".equalsIgnoreCase(type) && !TextUtils.isEmpty(value)) {
                        if (!DeskUtil.getInstance(getContext()).isValidPercent(value)){
                            String error = textInputLayout.getResources().getString(R.string.DeskPortal_Errormsg_field_invalid,displayLabel);
                            textInputLayout.setError(error);
                            inputValidation = false;
                        }
                    } else if ("url".equalsIgnoreCase(type) && !TextUtils.isEmpty(value)) {
                        if (!Patterns.WEB_URL.matcher(value).matches()) {
                            String error = textInputLayout.getResources().getString(R.string.DeskPortal_Errormsg_field_invalid,displayLabel);
                            textInputLayout.setError(error);
                            inputValidation = false;
                        }
                    } else if ("number".equalsIgnoreCase(type) && !TextUtils.isEmpty(value)) {
                        // Digits only: "12a" fails, and so does "-5".
                        if (!TextUtils.isDigitsOnly(value)){
                            String error = textInputLayout.getResources().getString(R.string.DeskPortal_Errormsg_field_invalid,displayLabel);
                            textInputLayout.setError(error);
                            inputValidation = false;
                        }
                    } else {
                        textInputLayout.setErrorEnabled(false);
                    }
                } else if (childView instanceof LinearLayout) {
                    // Multi-select rows are read from child 1. On a mandatory miss, the divider at
                    // child 2 turns the theme's error color and the error text is shown.
                    multiSelectSpinner = (LinearLayout) childView;
                    value = ((DeskMultiSelectSpinner) multiSelectSpinner.getChildAt(1)).getText().toString();
                    if (isMandatory && (TextUtils.isEmpty(value) || PICK_LIST_NONE_CHECK.equals(value))) {
                        multiSelectSpinner.getChildAt(2).setBackgroundColor(
                                DeskUtil.getThemeColor(getContext(), R.attr.colorError, R.color.desk_widget_labelled_spinner_error));
                        multiSelectSpinner.findViewById(R.id.multiselect_error).setVisibility(View.VISIBLE);
                        inputValidation = false;
                    }
                }
            } else {
                // "-None-" is converted to an empty value so it is neither sent nor accepted for a
                // mandatory picklist. If nothing is selected at all, the value stays empty and no
                // mandatory check runs.
                labeledTextSpinner = childView.findViewById(R.id.picklist_spinner);
                if(labeledTextSpinner.getSpinner().getSelectedItem() != null){
                    value = labeledTextSpinner.getSpinner().getSelectedItem().toString();
                    if(PICK_LIST_NONE_CHECK.equals(value)){
                        value = "";
                    }
                    if(isMandatory && TextUtils.isEmpty(value)){
                        childView.findViewById(R.id.picklist_error).setVisibility(View.VISIBLE);
                        labeledTextSpinner.setErrorEnabled(true);
                        inputValidation = false;
                    }
                }
            }

            // contactId is never sent. departmentId and productId are translated from display text
            // to ids, and either lookup yields -1 when no name matches.
            if (value != null && !value.equals("")) {
                if (!fieldName.equals("contactId")) {
                    if (isCustomField) {
                        customFieldsObject.addProperty(fieldName,value);
                    } else {
                        if (fieldName.equals("departmentId")) {
                            ticketPostObject.addProperty(fieldName,getDepartmentId(value));
                        } else if (fieldName.equals("productId")) {
                            long id1 = getProductId(value);
                            ticketPostObject.addProperty(fieldName,id1);
                        } else {
                            ticketPostObject.addProperty(fieldName,value);
                        }
                    }
                }
            }
        }

        // Updating pre fill values
        if (hiddenFieldsToCheckForPreFill != null && !hiddenFieldsToCheckForPreFill.isEmpty()){
            // Hidden fields take their values from the department's prefill list. The index
            // returned by isAvailableInPreFillTicketFields points into that same list, and
            // datetime values go through parseDateTime first.
            HashMap<Long, List<PreFillTicketFiled>> preFillTicketFieldsList = DeskUtil.getInstance(getContext()).getPreFillTicketFieldsList();
            if (preFillTicketFieldsList.containsKey(departmentId)){
                List<PreFillTicketFiled> preFillTicketFieldsForCurrrentDept = preFillTicketFieldsList.get(departmentId);
                for (DeskTicketFieldResponse hiddenField:hiddenFieldsToCheckForPreFill){
                    int index = isAvailableInPreFillTicketFields(departmentId,hiddenField.getApiName());
                    if (index != -1) {
                        if (hiddenField.isCustomField()) {
                            customFieldsObject.addProperty(hiddenField.getName(), getValueOfTicketFieldValue(preFillTicketFieldsForCurrrentDept.get(index).getFieldValue(), "datetime".equalsIgnoreCase(hiddenField.getType())));
                        } else {
                            ticketPostObject.addProperty(hiddenField.getName(), getValueOfTicketFieldValue(preFillTicketFieldsForCurrrentDept.get(index).getFieldValue(), "datetime".equalsIgnoreCase(hiddenField.getType())));
                        }
                    }
                }
            }
        }

        // customFields is added only when at least one custom value was collected.
        if (customFieldsObject.size() != 0) {
            ticketPostObject.add("customFields", customFieldsObject);
        }
        // uploads carries only server attachment ids, in the order getAttachmentsListToSend
        // returns them.
        if (allAttachments.size() > 0) {
            com.google.gson.JsonArray attachmentArray = new com.google.gson.JsonArray();
            for (int i = 0; i < allAttachments.size(); i++) {
                attachmentArray.add(((DeskAttachment) allAttachments.get(i)).getId());
            }
            ticketPostObject.add("uploads", attachmentArray);
        }

        if (inputValidation){
            // The menu is refreshed so onCreateOptionsMenu hides send and attach while the request
            // is in flight.
            isSendPressed = true;
            getActivity().supportInvalidateOptionsMenu();
            progressBar.setVisibility(View.VISIBLE);
            // The sign-in state is passed along with the body to createNewTicket.
            newTicketViewModel.createNewTicket(ticketPostObject, ZohoDeskPortalSDK.getInstance((Application) getContext().getApplicationContext()).isUserSignedIn()).observe(this, new Observer<DeskModelWrapper<DeskTicketResponse>>() {
                @Override
                public void onChanged(DeskModelWrapper<DeskTicketResponse> deskNewTicketResponseDeskModelWrapper) {
                    // Set before handleError so a failure shows the add-ticket message. The SDK
                    // callback is told of the result either way.
                    serverMsgResource = R.string.DeskPortal_Toastmsg_add_ticket_failure;
                    ZohoDeskPortalSDK zohoDeskPortalSDK = ZohoDeskPortalSDK.getInstance((Application) getContext().getApplicationContext());
                    if (deskNewTicketResponseDeskModelWrapper.getErrorModel() != null) {
                        handleError(deskNewTicketResponseDeskModelWrapper.getErrorModel(), true);
                        zohoDeskPortalSDK.triggerAddTicketCallback(null,deskNewTicketResponseDeskModelWrapper.getErrorModel());
                    } else if (deskNewTicketResponseDeskModelWrapper.getData() != null) {
                        Toast.makeText(getContext(), getResources().getString(R.string.DeskPortal_Submitticket_success_msg), Toast.LENGTH_SHORT).show();
                        zohoDeskPortalSDK.triggerAddTicketCallback(deskNewTicketResponseDeskModelWrapper.getData(),null);

                    }
                    // The screen closes after any emission, on failure as well as on success.
                    DeskNewTicketFragment.this.getActivity().finish();
                }
            });
        }
    }
    /**
     * Inflates a picklist row whose id tag links it to ticketFieldsMap. A second tag,
     * picklist_is_value_set, records whether a choice has been made. If the field has
     * dependencies, choosing a value narrows the items of dependent picklist or multi-select rows
     * and restores the full allowed values of the rest.
     */
    private View createPickList(Activity context, DeskTicketFieldResponse item, LinearLayout ticketValuesLayout, boolean isReadOnly, boolean isMandatory) {
        DeskLabelTextSpinner labeledTextSpinner;
        View picklistLayout;
        TextView errorTextView;

        DeskUtil.dpToPx(context, 10);

        picklistLayout = getLayoutInflater().inflate(R.layout.layout_pick_list_item,null);
        labeledTextSpinner = picklistLayout.findViewById(R.id.picklist_spinner);
        if (isMandatory) {
            labeledTextSpinner.setLabelColor(mandatoryFieldColor);
        }
        errorTextView = picklistLayout.findViewById(R.id.picklist_error);
        errorTextView.setText(getString(R.string.DeskPortal_Errormsg_custom_filed_empty, item.getDisplayLabel()));
        picklistLayout.setTag(item.getId());
        picklistLayout.setTag(R.id.picklist_is_value_set, false);
        List<String> allowedValues = item.getAllowedValues();
        labeledTextSpinner.setLabelText(item.getDisplayLabel());
        labeledTextSpinner.setItemsArray(allowedValues);

        // Maps a parent value to a map from dependent field id, as a String, to that field's
        // allowed values for the parent value. For example, {"Hardware": {"101": [Laptop, Phone]},
        // "Software": {"102": [Editor]}}.
        final Map dependencyMap = item.getDependancyMappingResponseMap();
        final ArrayList<String> tempList = new ArrayList<>();

        // Gathers every dependent field id that appears under any parent value. These are the
        // fields that may need resetting when a choice does not list them.
        for (Iterator iterator = dependencyMap.keySet().iterator(); iterator.hasNext(); ) {
            Object parentKey = iterator.next();
            for (Object childKey : ((Map) dependencyMap.get(parentKey)).keySet()) {
                if (!tempList.contains(childKey)) {
                    tempList.add((String) childKey);
                }
            }
        }
        final ArrayList newTempList = new ArrayList(tempList);

        labeledTextSpinner.setOnItemChosenListener(new DeskLabelTextSpinner.OnItemChosenListener() {
            @Override
            public void onItemChosen(View arg0, AdapterView<?> arg1, View arg2, int arg3, long arg4) {
                errorTextView.setVisibility(View.GONE);
                // With the example map, choosing "Hardware" sets field 101's items to [Laptop,
                // Phone] and resets field 102 to its full allowed values. Choosing a value with no
                // entry, such as "-None-", resets both and returns.
                if (dependencyMap.size() > 0) {
                    Map dependencyChildMap = (Map) dependencyMap.get(arg1.getAdapter().getItem(arg3));
                    if (dependencyChildMap != null) {
                        Set dependencyChildFields = dependencyChildMap.keySet();
                        ArrayList<String> temp2List = new ArrayList<>();
                        for (Object key : dependencyChildFields) {
                            temp2List.add((String) key);
                            List childMap = (List) dependencyChildMap.get(key);
                            View insideView = ticketValuesLayout.findViewWithTag(Long.parseLong((String) key));
                            // Dependent rows are matched by their Long tag. Picklist rows hold
                            // their DeskLabelTextSpinner at child 0, and multi-select rows hold
                            // their spinner at child 1 behind the label.
                            if (insideView instanceof LinearLayout) {
                                LinearLayout dependencyLayout = ((LinearLayout) insideView);
                                View spinnerView = dependencyLayout.getChildAt(0);
                                View multiSpinnerView = dependencyLayout.getChildAt(1);
                                if (spinnerView instanceof DeskLabelTextSpinner) {
                                    DeskLabelTextSpinner dependencySpinner = (DeskLabelTextSpinner) spinnerView;
                                    if (dependencySpinner != null) {
                                        dependencySpinner.setItemsArray(childMap);
                                    }
                                } else if (multiSpinnerView instanceof DeskMultiSelectSpinner) {
                                    DeskMultiSelectSpinner multiSpinner = (DeskMultiSelectSpinner) multiSpinnerView;
                                    setMultiSpinnerAdapter(context, multiSpinner, childMap);
                                }
                            }
                        }

                        for (Object shortKeys : newTempList) {
                            if (!temp2List.contains(shortKeys)) {
                                resetItems((String) shortKeys);
                            }
                        }
                    } else {
                        // Reset All Dependant fields in the view
                        for (Object key : newTempList) {
                            resetItems((String) key);
                        }
                        // Returning here skips the mandatory "-None-" check below and leaves the
                        // value-set tag unchanged, so on a field with dependencies a choice with
                        // no mapping shows no error.
                        return;
                    }
                }
                // The value-set tag starts false, so the first chosen event never shows the error.
                // Later picks of "-None-" on a mandatory list do.
                if (PICK_LIST_NONE_CHECK.equals(labeledTextSpinner.getSpinner().getSelectedItem().toString()) && item.isMandatory() && (Boolean) picklistLayout.getTag(R.id.picklist_is_value_set)) {
                    labeledTextSpinner.setErrorEnabled(true);
                    errorTextView.setVisibility(View.VISIBLE);
                }
                picklistLayout.setTag(R.id.picklist_is_value_set, true);
            }

            @Override
            public void onNothingChosen(View arg0, AdapterView<?> arg1) {

            }

            // Restores a dependent field to the allowed values saved in ticketFieldsMap. It uses
            // the same child 0 and child 1 layout tests as the narrowing code above.
            void resetItems(String childId) {
                Map child = ticketFieldsMap.get(Long.valueOf(childId));
                View insideView = ticketValuesLayout.findViewWithTag(Long.parseLong(childId));
                if (insideView instanceof LinearLayout) {
                    LinearLayout dependencyLayout = ((LinearLayout) insideView);
                    View spinnerView = dependencyLayout.getChildAt(0);
                    View multiSpinnerView = dependencyLayout.getChildAt(1);
                    if (spinnerView instanceof DeskLabelTextSpinner) {
                        DeskLabelTextSpinner dependencySpinner = (DeskLabelTextSpinner) spinnerView;
                        if (dependencySpinner != null) {
                            dependencySpinner.setItemsArray((List<String>) child.get("allowedValues"));
                        }
                    } else if (multiSpinnerView instanceof DeskMultiSelectSpinner) {
                        DeskMultiSelectSpinner multiSpinner = (DeskMultiSelectSpinner) multiSpinnerView;
                        setMultiSpinnerAdapter(context, multiSpinner, (List<String>) child.get("allowedValues"));
                    }
                }
            }
        });
        // The default is applied only if it is one of the allowed values. Otherwise the spinner
        // keeps its initial selection.
        if (!TextUtils.isEmpty(item.getDefaultValue()) && allowedValues.indexOf(item.getDefaultValue()) != -1){
            labeledTextSpinner.setSelection(allowedValues.indexOf(item.getDefaultValue()));
        }
        if (isReadOnly) {
            labeledTextSpinner.getSpinner().setEnabled(false);
        }
        return picklistLayout;
    }

    @SuppressWarnings("unchecked")
    private void createViews(final Activity context, ArrayList<DeskTicketFieldResponse> ticketsFieldsList, long departmentId) {
        final DeskLabelTextSpinner labeledTextSpinner;
        hiddenFieldsToCheckForPreFill = new ArrayList<>();
        ticketFieldsMap = new HashMap<>();
        List fieldsList ;
        boolean isReadOnly, isMandatory;
        int minHeight = DeskUtil.dpToPx(context, 60);
        List deptName = new ArrayList();
        for (int i = 0; i < this.departmentsList.size(); i++) {
            DeskDepartment myDepartment = this.departmentsList.get(i);
            if (myDepartment.getPortalName() != null && !myDepartment.getPortalName().equals("")) {
                deptName.add(myDepartment.getPortalName());
            } else {
                deptName.add(myDepartment.getName());
            }
        }

        // The one spinner used for productId. It is created here whether or not the field list
        // contains productId.
        labeledTextSpinner = new DeskLabelTextSpinner(context);
        ticketValuesLayout.setVisibility(View.VISIBLE);

        // The allowed standard fields depend on whether the user is signed in
        ArrayList<String> tempFieldList = ZohoDeskPortalSDK.getInstance((Application) getContext().getApplicationContext()).isUserSignedIn() ? authenticatedFields : unauthenticatedFields;
        // Chooses between the two lists built in initFields. Being unmodifiable keeps this loop
        // from changing them.
        fieldsList = Collections.unmodifiableList(tempFieldList);
        boolean contains;
        int mandatoryViewHeight;
        for (int i = 0; i < ticketsFieldsList.size(); i++) {
            // Every field is recorded in ticketFieldsMap, including hidden and disallowed ones.
            // resetItems and submission can look up any id.
            HashMap fieldMapObject = new HashMap();

            boolean isHiddenField = false;

            DeskTicketFieldResponse ticketFieldObject = ticketsFieldsList.get(i);
            fieldMapObject.put("fieldName",ticketFieldObject.getName());
            fieldMapObject.put("customField",ticketFieldObject.isCustomField());
            fieldMapObject.put("isMandatory",ticketFieldObject.isMandatory());
            fieldMapObject.put("type", ticketFieldObject.getType());
            fieldMapObject.put("defaultValue", ticketFieldObject.getDefaultValue());
            fieldMapObject.put("isReadOnly", ticketFieldObject.isReadOnly());
            fieldMapObject.put("fieldApiName", ticketFieldObject.getApiName());
            fieldMapObject.put("maxLength",ticketFieldObject.getMaxLength());
            fieldMapObject.put("decimalPlaces",ticketFieldObject.getDecimalPlaces());
            fieldMapObject.put("displayLabel",ticketFieldObject.getDisplayLabel());
            fieldMapObject.put("allowedValues",ticketFieldObject.getAllowedValues());

            // Mapping field reference for future used
            ticketFieldsMap.put(ticketFieldObject.getId(), fieldMapObject);

            isReadOnly = ticketFieldObject.isReadOnly();
            String currentField = ticketsFieldsList.get(i).getName();
            // Standard fields must appear in the signed-in or signed-out list. Custom fields are
            // always eligible.
            if (!ticketsFieldsList.get(i).isCustomField()) {
                contains = fieldsList.contains(ticketsFieldsList.get(i).getName());
            }else{
                contains = true;
            }
            // Checking the field is hidden or not.
            isMandatory = ticketsFieldsList.get(i).isMandatory();
            // departmentId never becomes a row, because the department comes from
            // departmentsSpinner or from configuration.
            if (currentField != null && !currentField.equals("") && contains && !currentField.equals("departmentId")) {
                // Mandatory fields and the email field count as required here, so isHiddenField
                // hides them only when a prefill value exists.
                isHiddenField = isHiddenField(departmentId,ticketsFieldsList.get(i).getApiName(),isMandatory || "email".equalsIgnoreCase(ticketsFieldsList.get(i).getName()),ticketsFieldsList.get(i).getDisplayLabel());
                if(isHiddenField){
                    hiddenFieldsToCheckForPreFill.add(ticketsFieldsList.get(i));
                }
            }
            if (currentField != null && !currentField.equals("") && contains && !currentField.equals("departmentId")&& !isHiddenField) {
                int padding = this.margin;
                // The description row gets 60dp of height and other text rows 50dp. These params
                // go on the EditText, not the TextInputLayout.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, currentField.equals("description") ? minHeight : this.height);
                layoutParams.setMargins(0, padding, 0, padding);
                if (!currentField.equals("productId")) {
                    if(ticketsFieldsList.get(i).getType().equals("Picklist")){

                        // The picklist row is tagged inside createPickList. Multi-select and
                        // checkbox rows are tagged here.
                        View picklistView = createPickList(context, ticketsFieldsList.get(i),ticketValuesLayout,isReadOnly,isMandatory);
                        ticketValuesLayout.addView(picklistView);

                    } else if (ticketsFieldsList.get(i).getType().equalsIgnoreCase("Multiselect")) {
                        LinearLayout mlspinnerLayout = createMultiSelect(ticketsFieldsList.get(i).getAllowedValues(), context, ticketsFieldsList.get(i),isReadOnly,isMandatory);
                        mlspinnerLayout.setTag(ticketsFieldsList.get(i).getId());
                        ticketValuesLayout.addView(mlspinnerLayout);
                    } else if (ticketsFieldsList.get(i).getType().equalsIgnoreCase("Boolean")) {
                        // Boolean rows are inflated with the checkbox at cbox and its error at
                        // cbox_error. preFillValues expects the checkbox to be the row's first
                        // child.
                        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                        LinearLayout linearLayout1 = (LinearLayout) inflater.inflate(R.layout.desk_check_right_checkbox,null);

                        androidx.appcompat.widget.AppCompatCheckBox labelCheckbox = linearLayout1.findViewById(R.id.cbox);

                        if (isMandatory) {
                            labelCheckbox.setTextColor(mandatoryFieldColor);
                        }
                        final TextView cBoxError=linearLayout1.findViewById(R.id.cbox_error);
                        cBoxError.setText(getString(R.string.DeskPortal_Errormsg_custom_filed_empty,ticketsFieldsList.get(i).getDisplayLabel()));
                        labelCheckbox.setPadding(0, padding, 0, padding);
                        labelCheckbox.setText(ticketsFieldsList.get(i).getDisplayLabel());
                        linearLayout1.setTag(ticketsFieldsList.get(i).getId());
                        // Only the exact text "true" checks the box by default.
                        if(ticketsFieldsList.get(i).getDefaultValue().equals("true")){
                            labelCheckbox.setChecked(true);
                        }
                        final DeskTicketFieldResponse ticketFieldResponse = ticketsFieldsList.get(i);
                        // Unchecking a mandatory box shows its error at once, and checking it
                        // hides the error again.
                        labelCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                cBoxError.setVisibility(View.GONE);
                                 if(!isChecked && ticketFieldResponse.isMandatory()){
                                     cBoxError.setVisibility(View.VISIBLE);
                                 }
                            }
                        });
                        if (isReadOnly) {
                            labelCheckbox.setEnabled(false);
                        }
                        ticketValuesLayout.addView(linearLayout1);
                    } else {
                        TextInputLayout textInputLayout = new TextInputLayout(context);
                        textInputLayout.setFocusable(true);
                        textInputLayout.setFocusableInTouchMode(true);
                        textInputLayout.setHintTextAppearance(R.style.DeskTextInputLayout_Hint);
                        AppCompatEditText editText = new AppCompatEditText(context);
                        // Mandatory text fields get their own hint style and color so they stand
                        // out from optional ones.
                        if (isMandatory) {
                            textInputLayout.setHintTextAppearance(mandatoryFieldStyle);
                            editText.setHintTextColor(mandatoryFieldColor);
                        }

                        editText.setLayoutParams(layoutParams);
                        editText.setGravity(Gravity.CENTER_VERTICAL);
                        editText.setPadding(DeskUtil.dpToPx(context, 5), padding, padding, padding);
                        editText.setFocusableInTouchMode(true);
                        editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);

                        // A field named email is forced mandatory on the response object itself.
                        // The focus listener below reads ticketField.isMandatory(), so it sees
                        // this change.
                        if ("email".equalsIgnoreCase(ticketsFieldsList.get(i).getName())){
                            editText.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                            ticketsFieldsList.get(i).setMandatory(true);
                        } else if (ticketsFieldsList.get(i).getType().equalsIgnoreCase("Email")) {
                            editText.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                            ticketsFieldsList.get(i).setMandatory(ticketsFieldsList.get(i).isMandatory());
                        } else if (ticketsFieldsList.get(i).getType().equalsIgnoreCase("Phone") || ticketsFieldsList.get(i).getType().equalsIgnoreCase("Number")){
                            editText.setInputType(InputType.TYPE_CLASS_NUMBER);
                        } else if (ticketsFieldsList.get(i).getType().equalsIgnoreCase("Decimal") || ticketsFieldsList.get(i).getType().equalsIgnoreCase("Currency") || ticketsFieldsList.get(i).getType().equalsIgnoreCase("Percent")) {
                            editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                        } else {
                            editText.setInputType(InputType.TYPE_TEXT_FLAG_AUTO_CORRECT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
                        }

                        // A maxLength of zero adds no length filter.
                        if (ticketsFieldsList.get(i).getMaxLength() != 0){
                            int maxLength = ticketsFieldsList.get(i).getMaxLength();
                            editText.setFilters( new InputFilter[] { new InputFilter.LengthFilter(maxLength)} );
                        }

                        textInputLayout.setTag(ticketsFieldsList.get(i).getId());
                        editText.setHint(ticketsFieldsList.get(i).getDisplayLabel());
                        // Datetime fields become pick-only, and tapping them runs the date picker
                        // and then the time picker.
                        if (ticketsFieldsList.get(i).getType().equalsIgnoreCase("datetime")){
                            setDateTimePicker(editText, context, ticketsFieldsList.get(i).getType(), null, textInputLayout);
                        }
                        final DeskTicketFieldResponse ticketField = ticketsFieldsList.get(i);
                        // On losing focus, a mandatory field reports empty input first. Otherwise
                        // a filled email field is checked for format, and any other case clears
                        // the error.
                        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public void onFocusChange(View view, boolean b) {
                                textInputLayout.setErrorEnabled(false);
                                if (!b && ticketField.isMandatory() && TextUtils.isEmpty(editText.getText().toString().trim())){
                                    String error = context.getResources().getString(R.string.DeskPortal_Errormsg_custom_filed_empty,ticketField.getDisplayLabel());
                                    textInputLayout.setError(error);
                                } else if (!b && ticketField.isMandatory() && ticketField.getType().equalsIgnoreCase("email") && !isValidEmail(editText.getText().toString())) {
                                    String error = context.getResources().getString(R.string.DeskPortal_Errormsg_invalid_email);
                                    textInputLayout.setError(error);
                                } else if (!b && ticketField.getType().equalsIgnoreCase("email") && !TextUtils.isEmpty(editText.getText().toString().trim()) && !isValidEmail(editText.getText().toString())){
                                    String error = context.getResources().getString(R.string.DeskPortal_Errormsg_invalid_email);
                                    textInputLayout.setError(error);
                                } else {
                                    textInputLayout.setErrorEnabled(false);
                                }
                            }
                        });
                        textInputLayout.addView(editText);
                        if (isReadOnly) {
                            textInputLayout.setEnabled(false);
                        }
                        // Wraps the listener installed above so losing focus also hides the
                        // keyboard. It must follow addView, because getEditText returns the
                        // EditText only once it has been added to the layout.
                        final View.OnFocusChangeListener focusChangeListener = textInputLayout.getEditText().getOnFocusChangeListener();
                        View.OnFocusChangeListener l = new View.OnFocusChangeListener() {
                            public void onFocusChange(View v, boolean hasFocus) {
                                if (!hasFocus) {
                                    hideKeyboard(v);
                                }
                                focusChangeListener.onFocusChange(v, hasFocus);
                            }
                        };
                        textInputLayout.getEditText().setOnFocusChangeListener(l);
                        ticketValuesLayout.addView(textInputLayout);

                        // The date-shortcut row is added directly after its input. preFillValues
                        // finds it by that i + 1 position, and the date picker clears its radio
                        // selection when a date is picked.
                        if (ticketsFieldsList.get(i).getType().equalsIgnoreCase("date")) {
                            View dateNearView = nearestDateView(context, ticketValuesLayout, ticketsFieldsList.get(i).getId(), editText, isReadOnly);
                            ticketValuesLayout.addView(dateNearView);
                            setDateTimePicker(editText, context, ticketsFieldsList.get(i).getType(), dateNearView, textInputLayout);
                        }
                    }
                } else {
                    // Product names are rebuilt from productList in its order so getProductId can
                    // map a selection back. With no products the spinner is hidden, and it then
                    // contributes nothing because nothing is selected.
                    productNames = new ArrayList<>();
                    for (int j=0;j<productList.size();j++){
                        productNames.add(productList.get(j).getProductName());
                    }
                    if (isMandatory) {
                        labeledTextSpinner.setLabelColor(mandatoryFieldColor);
                    }
                    labeledTextSpinner.setItemsArray(productNames);
                   if(productList.size()==0){
                        labeledTextSpinner.setVisibility(View.GONE);
                    }else {
                       labeledTextSpinner.setVisibility(View.VISIBLE);
                    }
                    labeledTextSpinner.setPadding(0, this.margin, 0, this.margin);
                    labeledTextSpinner.setLabelText(ticketsFieldsList.get(i).getDisplayLabel());
                    labeledTextSpinner.setItemsArray(productNames);
                    labeledTextSpinner.setTag(ticketsFieldsList.get(i).getId());
                    if (isReadOnly) {
                        labeledTextSpinner.getSpinner().setEnabled(false);
                    }
                    ticketValuesLayout.addView(labeledTextSpinner);
                }
            }
        }
        // preFillValues runs only after every row exists, because it finds rows by walking
        // ticketValuesLayout.
        progressBar.setVisibility(View.GONE);
        preFillValues(departmentId);
    }

    /**
     * Disables every child of the group, so no shortcut date can be chosen.
     */
    private void disableNearestDates(RadioGroup radioGroup) {
        for (int i = 0; i < radioGroup.getChildCount(); i++) {
            radioGroup.getChildAt(i).setEnabled(false);
        }
    }

    /**
     * Fetches products first and, inside that callback, the field definitions. productList is
     * therefore set before createViews reads it. An error hides the form; otherwise only the first
     * successful emission builds views, guarded by created.
     */
    private void fetchTicketsFields(final long departmentId) {
        newTicketViewModel.getProductsList(departmentId).observe(this, new Observer<ArrayList<DeskProductResponse>>() {
            @Override
            public void onChanged(ArrayList<DeskProductResponse> deskProductResponses) {
                productList.clear();
                if(deskProductResponses != null && !deskProductResponses.isEmpty()){
                    productList.addAll(deskProductResponses);
                }
                newTicketViewModel.getTicketsFieldsList(departmentId).observe(DeskNewTicketFragment.this, new Observer<DeskModelWrapper<ArrayList<DeskTicketFieldResponse>>>() {

                    @Override
                    public void onChanged(DeskModelWrapper<ArrayList<DeskTicketFieldResponse>> deskTicketFieldResponseDeskModelWrapper) {

                        if (deskTicketFieldResponseDeskModelWrapper.getErrorModel() != null) {
                            progressBar.setVisibility(View.GONE);
                            handleError(deskTicketFieldResponseDeskModelWrapper.getErrorModel(), false);
                            fieldsContainerScroll.setVisibility(View.GONE);
                        } else {
                            if (!created) {
                                created = true;

                                // The SDK's prefill list for this department is checked against
                                // the fetched fields only when it exists.
                                List<PreFillTicketFiled> preFillTicketFiledArrayList = (List) ZohoDeskPortalSDK
                                        .getInstance((Application) getContext().getApplicationContext()).getPreFillTicketFieldsList().get(departmentId);
                                if (ZohoDeskPortalSDK.getInstance((Application) getContext().getApplicationContext()).getPreFillTicketFieldsList().get(departmentId)!=null)
                                DeskUtil.getInstance(getContext()).validateAndAddToPreFill(deskTicketFieldResponseDeskModelWrapper.getData(), preFillTicketFiledArrayList, departmentId);

                                createViews(getActivity(), deskTicketFieldResponseDeskModelWrapper.getData(), departmentId);
                                isLoaded = true;
                                getActivity().supportInvalidateOptionsMenu();
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * Matches on portal name, not on getName, and returns -1 when no department matches.
     */
    private long getDepartmentId(String deptName) {
        long id = -1;
        for (int i = 0; i < departmentsList.size(); i++) {
            DeskDepartment department = departmentsList.get(i);
            if (department.getPortalName().equals(deptName)) {
                id = department.getId();
                break;
            }
        }
        return id;
    }

    /**
     * Returns the id of the first product with that exact name, or -1 if none matches.
     */
    private long getProductId(String productName) {
        long productId = -1;
        for (int i = 0; i < productList.size(); i++) {
            DeskProductResponse product = productList.get(i);
            if (product.getProductName().equals(productName)) {
                productId = product.getId();
                break;
            }
        }
        return productId;
    }

    /**
     * Turns a prefill value into the text sent for a hidden field. List items are joined with no
     * separator, so ["A", "B"] becomes "AB", and a single value is converted to the GMT datetime
     * form when isDateField is set.
     */
    private String getValueOfTicketFieldValue(Object o, boolean isDateField) {

        // Handling multiple values in mapping the value
        StringBuilder ticketFieldValue = new StringBuilder("");
        if (o instanceof List) {
            for (int i = 0; i < ((List) o).size(); i++) {
                ticketFieldValue.append(((List) o).get(i));
            }
        } else {
            String fillValueString = o.toString();
            if (isDateField) {
                fillValueString = parseDateTime(fillValueString);
            }
            ticketFieldValue.append(fillValueString);
        }
        return ticketFieldValue.toString();
    }

    /**
     * Used when only one department applies: the department spinner is hidden and that
     * department's fields are fetched directly.
     */
    private void handleSingledDept(Long deptId) {
        mCurrentDepartmentId = deptId.longValue();
        fieldsContainerScroll.setVisibility(View.VISIBLE);
        fetchTicketsFields(mCurrentDepartmentId);
        departmentsSpinner.setVisibility(View.GONE);
    }

    private void hideKeyboard(View v){
        InputMethodManager inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(),0);
    }
    /**
     * A department id stored in DeskFileHandler skips the department fetch entirely. Otherwise the
     * departments are fetched; a single one is used directly, and several fill departmentsSpinner.
     */
    private void initFetch() {
        DeskFileHandler handler = DeskFileHandler.getInstance(getContext());
        if (!TextUtils.isEmpty(handler.getDepartmentId())) {
            handleSingledDept(Long.valueOf(handler.getDepartmentId()));
            return;
        }
        newTicketViewModel.getDepartmentsList().observe(this, new Observer<DeskModelWrapper<ArrayList<DeskDepartment>>>() {
            @Override
            public void onChanged(DeskModelWrapper<ArrayList<DeskDepartment>> deskDepartmentFieldResponseDeskModelWrapper) {

                serverMsgResource = R.string.DeskPortal_Errormsg_departments_fetch_failed;
                final DeskErrorModel deskErrorModel = deskDepartmentFieldResponseDeskModelWrapper.getErrorModel();
                if (deskErrorModel != null) {
                    progressBar.setVisibility(View.GONE);
                    handleError(deskDepartmentFieldResponseDeskModelWrapper.getErrorModel(),false);
                    fieldsContainerScroll.setVisibility(View.GONE);
                } else {
                    fieldsContainerScroll.setVisibility(View.VISIBLE);
                    departmentsList.clear();
                    departmentsList.addAll(deskDepartmentFieldResponseDeskModelWrapper.getData());
                    if (departmentsList.size() == 1) {
                        handleSingledDept(departmentsList.get(0).getId());
                        return;
                    }
                    // The spinner shows getName, and its position is used below as an index into
                    // departmentsList, so the two stay aligned only because they are filled in the
                    // same order.
                    ArrayList<String> deptNames = new ArrayList<>();
                    for (int i = 0; i < departmentsList.size(); i++) {
                        DeskDepartment department = departmentsList.get(i);
                        deptNames.add(department.getName());
                    }
                    departmentsSpinner.setItemsArray(deptNames);
                    departmentsSpinner.setOnItemChosenListener(new DeskLabelTextSpinner.OnItemChosenListener() {
                        @Override
                        public void onItemChosen(View arg0, AdapterView<?> arg1, View arg2, int arg3, long arg4) {
                            // Changing department resets the form. Rows are cleared, created is
                            // reset so the new fields build, and isLoaded is reset so the menu
                            // hides send and attach until they do.
                            created = false;
                            ticketValuesLayout.removeAllViews();
                            progressBar.setVisibility(View.VISIBLE);
                            isLoaded = false;
                            getActivity().supportInvalidateOptionsMenu();
                            mCurrentDepartmentId = departmentsList.get(arg3).getId();
                            fetchTicketsFields(departmentsList.get(arg3).getId());
                        }

                        @Override
                        public void onNothingChosen(View arg0, AdapterView<?> arg1) {
                        }
                    });
                }
            }
        });
    }

    /**
     * Standard field names allowed on the form for signed-out and signed-in users. The signed-in
     * list omits contactName and email.
     */
    private void initFields(){
        unauthenticatedFields = new ArrayList<>(Arrays.asList(new String[]{"subject", "departmentId", "uploads", "contactName", "phone", "email", "description", "productId", "classification", "priority", "customFields","category","subCategory"}));
        authenticatedFields = new ArrayList<>(Arrays.asList(new String[]{"subject","departmentId","uploads", "phone", "description", "productId", "classification", "priority", "customFields", "customFields", "category", "subCategory"}));
    }
    /**
     * Builds the escaping regex ("|'|<|>). Each character is appended with a trailing |, giving
     * ("|'|<|>|, and setCharAt then turns the final | into ).
     */
    private void intHTMLParse() {
        htmlConversionKeys.put("\"", "&quot;");
        htmlConversionKeys.put("'", "&#39;");
        htmlConversionKeys.put("<", "&lt;");
        htmlConversionKeys.put(">", "&gt;");
        StringBuffer buf = new StringBuffer("(");
        buf.append("\"" + "|");
        buf.append("'" + "|");
        buf.append("<" + "|");
        buf.append(">" + "|");
        buf.setCharAt(buf.length() - 1, ')');
        htmlPattern = Pattern.compile(buf.toString());
    }

    /**
     * Returns the position of the field's entry in the department's prefill list, or -1. With a
     * list [subject, priority], "priority" gives 1. Callers use the result as an index into that
     * same list.
     */
    private int isAvailableInPreFillTicketFields(long departmentId, String fieldapiname){
        int index = 0;
        HashMap<Long, List<PreFillTicketFiled>> preFillTicketFieldsList = DeskUtil.getInstance(getContext()).getPreFillTicketFieldsList();
        if(preFillTicketFieldsList.containsKey(departmentId)){
            List<PreFillTicketFiled> preFillTicketFieldsForCurrrentDept = preFillTicketFieldsList.get(departmentId);
            for(PreFillTicketFiled preFillTicketFiled:preFillTicketFieldsForCurrrentDept){
                if(preFillTicketFiled.getFieldApiName().equals(fieldapiname)){
                    return index;
                }
                index++;
            }
        }
        return -1;
    }

    /**
     * Determines whether the field is hidden from the form.
     */
    private boolean isHiddenField(long departmentId, String apiName,boolean isRequired,String displayLabel){
        // A field is hidden only when the department has a shown-fields list that omits the
        // field's API name. Optional fields are then hidden outright, and required ones only if a
        // prefill value exists. Without a list for the department, every field shows.
        HashMap<Long, List<String>> ticketFieldsListTobeShown = ZohoDeskPortalSDK.getInstance((Application) getContext().getApplicationContext()).getTicketFieldsListTobeShown();
        if (ticketFieldsListTobeShown.containsKey(departmentId)){
            // The field is not in the list of fields to be shown
            if(!ticketFieldsListTobeShown.get(departmentId).contains(apiName)) {
                if(isRequired){
                    // Mandatory Field check the pre fill value is available
                    int index = isAvailableInPreFillTicketFields(departmentId, apiName);
                    if(index != -1){
                        return true;
                    } else {
                        // User has not set the value for this field on local
                        // Show the field
                        DeskUtil.checkAndLogMessage("\'"+displayLabel+"\' Field will be shown. Because it is a mandatory field and the value is also not set.");
                    }
                } else {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Builds eight quick-pick buttons for today through seven days ahead, labelled with
     * day-of-month and short weekday. The first four go in radioGroup1 and the next four in
     * radioGroup2. A pick writes the date to the field as dd-MM-yyyy.
     */
    private View nearestDateView(Activity context, LinearLayout ticketValues, long id, EditText editText, boolean isReadonly) {
        View view = context.getLayoutInflater().inflate(R.layout.desk_new_ticket_date_selection, null);
        view.setTag(id);
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd EEE");
        final SimpleDateFormat sendFormat = new SimpleDateFormat("dd-MM-yyyy");
        final RadioGroup radioGroup1 = (RadioGroup) view.findViewById(R.id.radioGroup1);
        final RadioGroup radioGroup2 = (RadioGroup) view.findViewById(R.id.radioGroup2);
        for (int i = 0; i < 8; i++) {
            Calendar calendar = new GregorianCalendar();
            calendar.add(Calendar.DATE, i);
            String dateText = dateFormat.format(calendar.getTime());
            if (i < 4) {
                ((RadioButton) radioGroup1.getChildAt(i)).setText(dateText);
                if (isReadonly) {
                    radioGroup1.getChildAt(i).setEnabled(false);
                }
            } else {
                ((RadioButton) radioGroup2.getChildAt(i - 4)).setText(dateText);
                if (isReadonly) {
                    radioGroup2.getChildAt(i - 4).setEnabled(false);
                }
            }
        }
        final View finalview = view;
        radioGroup1.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                Calendar calendar = new GregorianCalendar();
                // Each branch adds the button's day offset (0 to 3 here, 4 to 7 in the second
                // group). An id whose button is not checked, or any other id, returns without
                // touching the field.
                if (i == R.id.dateOne) {
                    if (((RadioButton) finalview.findViewById(R.id.dateOne)).isChecked()) {
                        calendar.add(Calendar.DATE, 0);
                    } else {
                        return;
                    }
                } else if (i == R.id.dateTwo) {
                    if (((RadioButton) finalview.findViewById(R.id.dateTwo)).isChecked()) {
                        calendar.add(Calendar.DATE, 1);
                    } else {
                        return;
                    }
                } else if (i == R.id.dateThree) {
                    if (((RadioButton) finalview.findViewById(R.id.dateThree)).isChecked()) {
                        calendar.add(Calendar.DATE, 2);
                    } else {
                        return;
                    }
                } else if (i == R.id.dateFour) {
                    if (((RadioButton) finalview.findViewById(R.id.dateFour)).isChecked()) {
                        calendar.add(Calendar.DATE, 3);
                    } else {
                        return;
                    }
                } else {
                    return;
                }
                String date = sendFormat.format(calendar.getTime());
                editText.setText(date);
                // Clearing the other group keeps one pick across both. Its listener then receives
                // a cleared id, which falls to the final else and returns, so the two listeners do
                // not loop.
                radioGroup2.clearCheck();
            }
        });

        radioGroup2.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                Calendar calendar = new GregorianCalendar();
                if (i == R.id.dateFive) {
                    if (((RadioButton) finalview.findViewById(R.id.dateFive)).isChecked()) {
                        calendar.add(Calendar.DATE, 4);
                    } else {
                        return;
                    }
                } else if (i == R.id.dateSix) {
                    if (((RadioButton) finalview.findViewById(R.id.dateSix)).isChecked()) {
                        calendar.add(Calendar.DATE, 5);
                    } else {
                        return;
                    }
                } else if (i == R.id.dateSeven) {
                    if (((RadioButton) finalview.findViewById(R.id.dateSeven)).isChecked()) {
                        calendar.add(Calendar.DATE, 6);
                    } else {
                        return;
                    }
                } else if (i == R.id.dateEight) {
                    if (((RadioButton) finalview.findViewById(R.id.dateEight)).isChecked()) {
                        calendar.add(Calendar.DATE, 7);
                    } else {
                        return;
                    }
                } else {
                    return;
                }
                String date = sendFormat.format(calendar.getTime());
                editText.setText(date);
                radioGroup1.clearCheck();
            }
        });
        // The groups are disabled as well as their buttons when the field is read-only.
        if (isReadonly) {
            radioGroup1.setEnabled(false);
            radioGroup2.setEnabled(false);
        }
        return view;
    }

    @SuppressLint("SimpleDateFormat")
    private void onAttachFrmCamera() {
        ContentValues values = new ContentValues();
        camUri = getActivity().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, camUri);
        try{
            startActivityForResult(intent, CAMERA_REQUEST);
        } catch (ActivityNotFoundException e){
            Toast.makeText(getContext(), R.string.DeskPortal_Errormsg_no_apps_found, Toast.LENGTH_SHORT).show();
        } catch (SecurityException e){
            if(androidx.core.content.ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA)==PackageManager.PERMISSION_DENIED){
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

                if (DeskUtil.isDarkTheme(getContext())) {
                    builder = new AlertDialog.Builder(getActivity(), R.style.desk_AlertDialog_Dark);
                }
                builder.setMessage(getString(R.string.DeskPortal_Label_camera_permission_msg));
                builder.setPositiveButton(getString(R.string.DeskPortal_Options_ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialogInterface, int i) {
                        androidx.core.app.ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CAMERA},PERMISSIONS_CAMERA);
                    }
                });
                final AlertDialog permissionDialog = builder.create();
                permissionDialog.show();
            }
        }
    }

    /**
     * Records whether the camera or the file chooser asked for storage permission, so
     * onRequestPermissionsResult resumes the right action.
     */
    private boolean isCameraOption;
    /**
     * Without storage permission, a dialog explains the need and then requests it under
     * PERMISSIONS_REQUEST_READ_EXTERNAL with isCameraOption set. With permission, the camera
     * starts directly.
     */
    private void openCameraIntent(){
        if (androidx.core.content.ContextCompat.checkSelfPermission(getActivity(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

            if (DeskUtil.isDarkTheme(getContext())) {
                builder = new AlertDialog.Builder(getActivity(), R.style.desk_AlertDialog_Dark);
            }
            builder.setMessage(getString(R.string.DeskPortal_Label_storage_permission_msg));
            builder.setPositiveButton(getString(R.string.DeskPortal_Options_ok), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(final DialogInterface dialogInterface, int i) {
                    isCameraOption = true;
                    androidx.core.app.ActivityCompat.requestPermissions(getActivity(),
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            PERMISSIONS_REQUEST_READ_EXTERNAL);
                }
            });
            final AlertDialog permissionDialog = builder.create();
            permissionDialog.show();
        } else {
            onAttachFrmCamera();
        }
    }

    /**
     * Parses a local "dd-MM-yyyy hh:mm a" entry, or "dd-MM-yyyy HH:mm" when the device uses
     * 24-hour time, and reformats it as ISO text in GMT. An entry of 14:30 on a device at GMT+2
     * comes out as 12:30. Text that does not parse is returned unchanged.
     */
    private String parseDateTime(String dateTime) {
        try {
            SimpleDateFormat dateFormat1 = new SimpleDateFormat("dd-MM-yyyy hh:mm a");
            SimpleDateFormat dateFormat2 = new SimpleDateFormat("dd-MM-yyyy HH:mm");
            if (DateFormat.is24HourFormat(getContext())) {
                dateFormat1 = dateFormat2;
            }
            Date date = dateFormat1.parse(dateTime);
            SimpleDateFormat myFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
            myFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
            dateTime = myFormat.format(date);
        } catch (ParseException pe) {
        }
        return dateTime;
    }

    /**
     * Replaces each of " ' < > with its entity. For example, a<b gives a&lt;b.
     */
    private String parseDescription(String description) {
        if (TextUtils.isEmpty(description)) {
            return description;
        }
        Matcher htmlMatch = htmlPattern.matcher(description);
        StringBuffer sbf = new StringBuffer();
        // Each match is replaced by its entity from htmlConversionKeys. The replacements contain
        // no $ or backslash, so appendReplacement copies them literally.
        while (htmlMatch.find()) {
            htmlMatch.appendReplacement(sbf, htmlConversionKeys.get(htmlMatch.group(1)));
        }
        htmlMatch.appendTail(sbf);
        return sbf.toString();
    }

    /**
     * Applies the department's prefill values to the built rows, matched through each row's tag
     * and field API name. A value is written into its widget, and the widget is enabled only if
     * the prefill entry is editable. Rows with no prefill entry are left as built.
     */
    private void preFillValues(long departmentId) {
        LinearLayout ticketValuesLayout = (LinearLayout) mRootView.findViewById(R.id.deskTicketValuesLayout);
        HashMap <Long, List<PreFillTicketFiled>> preFillTicketFieldsMap = DeskUtil.getInstance(getContext()).getPreFillTicketFieldsList();
        if (!preFillTicketFieldsMap.containsKey(departmentId)){
            return;
        }
        List<PreFillTicketFiled> preFillTicketFiledArrayList = preFillTicketFieldsMap.get(departmentId);
        for (int i=0;i<ticketValuesLayout.getChildCount();i++){
            View childView = ticketValuesLayout.getChildAt(i);
            Long id = ((Long) childView.getTag());
            Map fieldMap = ticketFieldsMap.get(id);
            boolean isMandatory = (Boolean) fieldMap.get("isMandatory");
            boolean isReadOnly = (Boolean) fieldMap.get("isReadOnly");
            int index = isAvailableInPreFillTicketFields(departmentId,(String) fieldMap.get("fieldApiName"));
            if (index != -1) {
                PreFillTicketFiled preFillTicketFiled = preFillTicketFiledArrayList.get(index);
                Object o = preFillTicketFiled.getFieldValue();
                if (childView instanceof TextInputLayout) {
                    TextInputLayout textInputLayout = (TextInputLayout) childView;
                    EditText editText = textInputLayout.getEditText();
                    if (editText != null) {
                        // Text rows receive String.valueOf of the value, so a number or boolean is
                        // shown as its text form.
                        editText.setText(String.valueOf(o));
                    }
                    textInputLayout.setEnabled(preFillTicketFiled.isEditable());


                    // For a non-editable date or datetime value, the next row is treated as the
                    // date-shortcut row and its radio groups are disabled. Any failure while doing
                    // so is swallowed.
                    if (fieldMap.get("type") instanceof String && !preFillTicketFiled.isEditable() && (fieldMap.get("type").toString().equalsIgnoreCase("datetime") || fieldMap.get("type").toString().equalsIgnoreCase("date"))){
                        try{
                            View dateNearView = ticketValuesLayout.getChildAt(i+1);
                            if (dateNearView instanceof RelativeLayout){
                                for (int l=0;l<((RelativeLayout)dateNearView).getChildCount();l++){
                                    if (((RelativeLayout)dateNearView).getChildAt(l) instanceof RadioGroup) {
                                        disableNearestDates((RadioGroup) ((RelativeLayout) dateNearView).getChildAt(l));
                                    }
                                }
                            }
                        } catch (Exception e){}

                    }
                } else if(childView instanceof LinearLayout) {
                    LinearLayout layout = (LinearLayout) childView;
                    // Picklist and checkbox rows hold their widget at child 0, and multi-select
                    // rows at child 1, so the tests check child 0 before child 1.
                    View spinnerView = layout.getChildAt(0);
                    View multiSpinnerView = layout.getChildAt(1);
                    if (spinnerView instanceof DeskLabelTextSpinner) {
                        DeskLabelTextSpinner labelTextSpinner = (DeskLabelTextSpinner) spinnerView;
                        setSelectionToSpinner(labelTextSpinner,o);
                        labelTextSpinner.getSpinner().setEnabled(preFillTicketFiled.isEditable());
                    } else if (spinnerView instanceof androidx.appcompat.widget.AppCompatCheckBox) {
                        // A checkbox takes only Boolean values, and a multi-select only List
                        // values. Other value types leave the selection alone but still apply the
                        // editable flag.
                        if (o instanceof Boolean) {
                            ((androidx.appcompat.widget.AppCompatCheckBox) spinnerView).setChecked((Boolean) o);
                        }
                        ((androidx.appcompat.widget.AppCompatCheckBox) spinnerView).setEnabled(preFillTicketFiled.isEditable());
                    } else if (multiSpinnerView instanceof DeskMultiSelectSpinner) {
                        if (o instanceof List) {
                            setSelectionToMultiSelect(((DeskMultiSelectSpinner) multiSpinnerView), (List<Object>) o);
                        }
                        ((DeskMultiSelectSpinner) multiSpinnerView).setEnabled(preFillTicketFiled.isEditable());
                    }
                }
            }
        }
    }

    /**
     * Picks the unit from floor(log10(size) / log10(1024)) and formats with at most one decimal.
     * 1536 gives 1 and "1.5 kB", and 500 gives 0 and "500 B". Zero or negative sizes return "0".
     */
    private String readableFileSize(long size) {
        if(size <= 0) return "0";
        final String[] units = new String[] { "B", "kB", "MB", "GB", "TB" };
        int digitGroups = (int) (Math.log10(size)/Math.log10(1024));
        return new DecimalFormat("#,##0.#").format(size/Math.pow(1024, digitGroups)) + " " + units[digitGroups];
    }

    /**
     * Makes a date or datetime field pick-only: typing is disabled and a tap opens a date picker
     * initialised to the moment of setup. Datetime fields then open a time picker, giving
     * "dd-MM-yyyy hh:mm a" or "dd-MM-yyyy HH:mm", the same forms parseDateTime reads. For date
     * fields, view is the shortcut row whose radios are cleared on pick.
     */
    private void setDateTimePicker(final EditText editText, final Activity context, final String type, final View view, final TextInputLayout textInputLayout) {
        editText.setInputType(InputType.TYPE_NULL);
        editText.setFocusable(false);
        int drawableId = type.equalsIgnoreCase("date") ? R.drawable.desk_ic_date_range_black_24dp : R.drawable.desk_ic_time_range_black_24dp;
        editText.setCompoundDrawablesWithIntrinsicBounds(null, null, AppCompatResources.getDrawable(context, drawableId), null);
        final Calendar calendar = Calendar.getInstance();
        final SimpleDateFormat dateFormatter = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
        TimePickerDialog.OnTimeSetListener onTimeSetListener = new TimePickerDialog.OnTimeSetListener() {

            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                SimpleDateFormat hm = new SimpleDateFormat("hh:mm a");
                // Follows the device's 24-hour setting, as parseDateTime does, so the text written
                // here can be parsed back at submission.
                if (DateFormat.is24HourFormat(getContext())) {
                    hm = new SimpleDateFormat("HH:mm");
                }
                Date date = new Date();
                date.setHours(hourOfDay);
                date.setMinutes(minute);
                String time24 = hm.format(date);
                // Appends the time to the date just written by onDateSet, which opens this dialog
                // immediately after setting the date.
                String date24 = editText.getText().toString();
                editText.setText(date24 + " " + time24);
            }
        };
        TimePickerDialog timePickerDialog = new TimePickerDialog(context, onTimeSetListener, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), false);

        if (DeskUtil.isDarkTheme(getContext())){
            timePickerDialog = new TimePickerDialog(context,TimePickerDialog.THEME_DEVICE_DEFAULT_DARK, onTimeSetListener, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), false);
        }
        final TimePickerDialog finalTimePickerDialog = timePickerDialog;

        DatePickerDialog.OnDateSetListener onDateSetListener = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {

                Calendar newDate = Calendar.getInstance();
                newDate.set(year, monthOfYear, dayOfMonth);
                if (type.equalsIgnoreCase("datetime")) {
                    editText.setText(dateFormatter.format(newDate.getTime()));
                    finalTimePickerDialog.show();
                } else {
                    editText.setText(dateFormatter.format(newDate.getTime()));
                    if (view != null) {
                        final RadioGroup radioGroup1 = (RadioGroup) view.findViewById(R.id.radioGroup1);
                        final RadioGroup radioGroup2 = (RadioGroup) view.findViewById(R.id.radioGroup2);
                        radioGroup1.clearCheck();
                        radioGroup2.clearCheck();
                    }
                }
            }
        };

        DatePickerDialog datePickerDialog = new DatePickerDialog(context, onDateSetListener, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE));

        if (DeskUtil.isDarkTheme(getContext())){
            datePickerDialog = new DatePickerDialog(context,DatePickerDialog.THEME_DEVICE_DEFAULT_DARK, onDateSetListener, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE));
        }
        final DatePickerDialog finalDatePickerDialog = datePickerDialog;
        editText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finalDatePickerDialog.show();
            }
        });

        // Any non-empty text clears the error, because the user cannot type into this field and
        // only a picker sets it.
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(s)){
                    textInputLayout.setErrorEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Fills the multi-select with a new adapter over arrayList. It is used both at creation and
     * when a parent picklist narrows or restores the choices.
     */
    private void setMultiSpinnerAdapter(Activity context, final DeskMultiSelectSpinner deskMultiSelectSpinner, List<String> arrayList) {
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(context, R.layout.desk_spinner_dropdown_item);
        dataAdapter.addAll(arrayList);
        deskMultiSelectSpinner.setAdapter(dataAdapter, false, new DeskMultiSelectSpinner.MultiSpinnerListener() {
            public void onItemsSelected(boolean[] selected) {
                StringBuilder builder = new StringBuilder();

                for (int i = 0; i < selected.length; i++)

                    if (selected[i]) {
                        builder.append(deskMultiSelectSpinner.getAdapter().getItem(i));

                        builder.append(" ");

                    }


            }
        });
    }

    /**
     * Marks each adapter item equal to any entry of o. With items [A, B, C] and o = [C, A], the
     * result is [true, false, true]. Nothing happens when the spinner or its adapter is null.
     */
    private void setSelectionToMultiSelect(DeskMultiSelectSpinner dependencySpinner, List<Object> o) {
        if (dependencySpinner != null && dependencySpinner.getAdapter() != null){
            boolean isSet;
            boolean[] selectedArray = new boolean[dependencySpinner.getAdapter().getCount()];
            for (int i=0;i<dependencySpinner.getAdapter().getCount();i++){
                isSet = false;
                for (int j=0;j<o.size();j++){
                    if(dependencySpinner.getAdapter().getItem(i).equals(o.get(j))){
                        isSet = true;
                        break;
                    }
                }
                selectedArray[i] = isSet;
            }
            dependencySpinner.setSelected(selectedArray);
        }
    }

    /**
     * Selects the first adapter item equal to o. If none matches, the current selection stays.
     */
    private void setSelectionToSpinner(DeskLabelTextSpinner pickListSpinner, Object o) {
        if (pickListSpinner != null && pickListSpinner.getSpinner() != null && pickListSpinner.getSpinner().getAdapter()!=null){
            SpinnerAdapter spinnerAdapter = pickListSpinner.getSpinner().getAdapter();
            for (int i =0;i<spinnerAdapter.getCount();i++){
                if (spinnerAdapter.getItem(i).equals(o)){
                    pickListSpinner.setSelection(i);
                    return;
                }
            }
        }
    }

    /**
     * Resets rows by widget type. Spinners go to position 0, direct CheckBox children become
     * checked, text inputs are emptied, and other LinearLayout rows have the text of their child 1
     * cleared.
     */
    private void updateView(LinearLayout linearLayout) {
        for (int i = 0; i < linearLayout.getChildCount(); i++) {
            View child = linearLayout.getChildAt(i);
            if (child instanceof DeskLabelTextSpinner) {
                ((DeskLabelTextSpinner) child).getSpinner().setSelection(0);
            } else if (child instanceof CheckBox) {
                ((CheckBox) child).setChecked(true);
            } else if (child instanceof TextInputLayout) {
                ((TextInputLayout) child).getEditText().setText("");
            } else if (child instanceof LinearLayout) {
                ((DeskMultiSelectSpinner) ((LinearLayout) child).getChildAt(1)).setText("");
            }
        }
    }

    /**
     * Null input is invalid. Otherwise the platform's EMAIL_ADDRESS pattern must match the whole
     * text.
     */
    public boolean isValidEmail(CharSequence target) {
        if (target == null) {
            return false;
        } else {
            return Patterns.EMAIL_ADDRESS.matcher(target).matches();
        }
    }

    /**
     * The view model must be initialised with the repository before initFetch, because every fetch
     * goes through it.
     */
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        DeskBaseRepository deskRepository = DeskBaseRepository.getInstance(getContext().getApplicationContext());
        newTicketViewModel = ViewModelProviders.of(this).get(DeskNewTicketViewModel.class);
        newTicketViewModel.init(deskRepository);
        initFetch();
    }

    /**
     * Chooser results are resolved off the main thread whenever data is present, whatever the
     * result code. Camera results need RESULT_OK and a camUri, and are read synchronously.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == FILE_CHOOSE_REQUEST && data != null) {
            new GetAttachmentDataTask(getContext(), data,null).execute();
        }
        if (requestCode==CAMERA_REQUEST && resultCode == Activity.RESULT_OK && camUri!=null){
            DeskLocalAttachment attachment = DeskUtil.getInstance(getContext()).getFileDataFrmFileCam(camUri);
            if (attachment != null){
                checkAndAddAttachments(attachment);
            }else {
                Toast.makeText(getContext(), getResources().getString(R.string.DeskPortal_Errormsg_upload_attachment_general), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * The field lists and the escaping pattern are set up here, before any view is built or any
     * ticket is submitted.
     */
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initFields();
        intHTMLParse();
    }

    /**
     * Below API 21 the attach and send icons are tinted by hand with textColorPrimaryInverse. Both
     * items are hidden while fields are loading or after a ticket has been sent.
     */
    public void onCreateOptionsMenu(final Menu menu, MenuInflater menuInflater) {
        menuInflater.inflate(R.menu.desk_newticket_menu, menu);
        final MenuItem sendItem = menu.findItem(R.id.desk_send_newticket);
        final MenuItem attachItem = menu.findItem(R.id.attach);
        if (Build.VERSION.SDK_INT < 21){
            TypedValue tv = new TypedValue();
            final TypedArray typedArray = getContext().obtainStyledAttributes(tv.data, new int[]{android.R.attr.textColorPrimaryInverse});

            Drawable drawable = DrawableHelper.withContext(getContext()).withColor(typedArray.getColor(0, 0)).withDrawable(AppCompatResources.getDrawable(getContext(), R.drawable.desk_ic_attach_file_black_24dp)).tint().get();
            attachItem.setIcon(drawable);

            drawable = DrawableHelper.withContext(getContext()).withColor(typedArray.getColor(0, 0)).withDrawable(AppCompatResources.getDrawable(getContext(), R.drawable.desk_ic_send)).tint().get();
            sendItem.setIcon(drawable);
        }
        if (isSendPressed || !isLoaded){
            sendItem.setVisible(false);
            attachItem.setVisible(false);
        }
    }

    /**
     * Resolves pixel sizes and theme-dependent mandatory styling, and hides the form until a
     * department's fields load. The views found here are the ones the fetch callbacks show and
     * hide.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.height = DeskUtil.dpToPx(getActivity(), 50);
        this.margin = DeskUtil.dpToPx(getActivity(), 10);
        mRootView = inflater.inflate(R.layout.fragment_desk_new_ticket, container, false);
        mErrorLayout = mRootView.findViewById(R.id.new_ticket_error);
        fieldsContainerScroll = (ScrollView) mRootView.findViewById(R.id.createTicketScrollView);
        fieldsContainerScroll.setVisibility(View.GONE);
        ticketValuesLayout = (LinearLayout) mRootView.findViewById(R.id.deskTicketValuesLayout);
        departmentsSpinner = (DeskLabelTextSpinner) mRootView.findViewById(R.id.departments_spinner);
        departmentsSpinner.setPadding(0, this.margin, 0, this.margin);
        departmentsSpinner.setLabelText("Department");
        progressBar = mRootView.findViewById(R.id.createTicketProgressBar);
        setHasOptionsMenu(true);

        mandatoryFieldColor = getResources().getColor(R.color.desk_mandatory_field_color_light);
        mandatoryFieldStyle = R.style.desk_mandatory_text_style_light;
        if (DeskUtil.isDarkTheme(getContext())){
            mandatoryFieldColor = getResources().getColor(R.color.desk_mandatory_field_color_dark);
            mandatoryFieldStyle = R.style.desk_mandatory_text_style_dark;
        }
        return mRootView;
    }

    /**
     * Attach and camera consume the event. Send runs sendTicket and then falls through to the
     * superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.desk_ticket_attach_newfiles) {
            openFileChooser(item);
            return true;
        }
        if (itemId == R.id.desk_send_newticket) {
            sendTicket(item);
        }else {
            if(itemId == R.id.open_camera){
                openCameraIntent();
                return true;
            }
        }
        return super.onOptionsItemSelected(item);
    }
    @Override
    public void onPrepareOptionsMenu(Menu menu){
        super.onPrepareOptionsMenu(menu);
        // The camera item is hidden on devices without a camera. isAdded guards the getActivity
        // call.
        if(isAdded() && !getActivity().getPackageManager().hasSystemFeature(
                PackageManager.FEATURE_CAMERA)) {
            menu.findItem(R.id.open_camera).setVisible(false);
        }

    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case PERMISSIONS_CAMERA:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED){
                    openCameraIntent();
                }
                break;
            case PERMISSIONS_REQUEST_READ_EXTERNAL:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (isCameraOption) {
                        openCameraIntent();
                    } else {
                        openFileChooser(null);
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs each time the screen resumes. checkAndAttachLogsFile's own flag limits it to one
        // attachment.
        checkAndAttachLogsFile();
    }

    /**
     * Without storage permission, this asks for it first with isCameraOption cleared. Otherwise it
     * opens a picker for any openable file, allowing multiple picks on API 18 and above; those
     * arrive as ClipData and are handled in GetAttachmentDataTask.
     */
    public void openFileChooser(MenuItem item) {

        if (androidx.core.content.ContextCompat.checkSelfPermission(getActivity(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

            if (DeskUtil.isDarkTheme(getContext())) {
                builder = new AlertDialog.Builder(getActivity(), R.style.desk_AlertDialog_Dark);
            }
            builder.setMessage(getString(R.string.DeskPortal_Label_storage_permission_msg));
            builder.setPositiveButton(getString(R.string.DeskPortal_Options_ok), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(final DialogInterface dialogInterface, int i) {
                    isCameraOption = false;
                    androidx.core.app.ActivityCompat.requestPermissions(getActivity(),
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            PERMISSIONS_REQUEST_READ_EXTERNAL);
                }
            });
            final AlertDialog permissionDialog = builder.create();
            permissionDialog.show();
        }
        else{
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("*/*");
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
            }
            startActivityForResult(intent, FILE_CHOOSE_REQUEST);
        }
    }

    /**
     * Called from the inherited error layout to hide the error and restart the department and
     * field loading from the beginning.
     */
    protected void retry() {
        mErrorLayout.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        initFetch();
    }

    /**
     * Submission waits for every pending upload. Only attachments in uploadedIds are included,
     * through getAttachmentsListToSend.
     */
    public void sendTicket(MenuItem item) {
        if (attachmentsCount == 0) {
            LinearLayout ticketValuesLayout = (LinearLayout) mRootView.findViewById(R.id.deskTicketValuesLayout);
            View progressBar = mRootView.findViewById(R.id.createTicketProgressBar);
            fieldsContainerScroll.fullScroll(ScrollView.FOCUS_UP);
            createNewTicket(mCurrentDepartmentId, ticketValuesLayout, DeskUtil.getInstance(getContext().getApplicationContext()).getAttachmentsListToSend(uploadedIds), progressBar);
        } else {
            Toast.makeText(getActivity(), R.string.DeskPortal_Toastmsg_yet_to_upload_attachments, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Resolves picked URIs into local attachments off the main thread. A non-cancelable progress
     * dialog is shown in onPreExecute, and each result is queued through checkAndAddAttachments in
     * onPostExecute on the main thread. A non-null uri replaces reading the intent.
     */
    private class GetAttachmentDataTask extends AsyncTask<String, Void, ArrayList<DeskLocalAttachment>> {
        Context context;
        Intent data;
        android.app.AlertDialog prog;
        Uri uri;

        public GetAttachmentDataTask(Context context, Intent data, Uri uri) {
            this.data = data;
            this.context = context;
            this.uri = uri;
        }

        /**
         * file: URIs are measured through File, with the MIME type guessed from the extension.
         * Other schemes ask the content resolver for the type and leave name and size to
         * readNameAndSize.
         */
        private DeskLocalAttachment covertURIToAttachment(Uri fileUri) {
            DeskLocalAttachment attachment = new DeskLocalAttachment();
            attachment.setDataUri(fileUri);
            if ("file".equals(fileUri.getScheme())) {
                File file = new File(fileUri.getPath());
                attachment.setName(file.getName());
                attachment.setSize(file.length());
                String extension = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(file).toString());
                if (extension != null) {
                    attachment.setMimeType(MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension));
                }
            } else {
                attachment.setMimeType(getContext().getContentResolver().getType(fileUri));
                DeskUtil.getInstance(getContext()).readNameAndSize(fileUri, attachment);
            }
            return attachment;
        }

        @Override
        protected ArrayList<DeskLocalAttachment> doInBackground(String... strings) {
            Uri avatarUri;
            ArrayList<DeskLocalAttachment> localAttachments = new ArrayList<>();
            // With no explicit uri, multiple picks come as ClipData and a single pick as getData.
            // If both are absent, an empty list is returned and nothing is added.
            if (uri == null) {
                ClipData clipData = data.getClipData();
                if (clipData != null) {
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        avatarUri = item.getUri();
                        localAttachments.add(covertURIToAttachment(avatarUri));
                    }
                    return localAttachments;
                }else {
                    if (data.getData() != null){
                        avatarUri = data.getData();
                    } else {
                        return localAttachments;
                    }
                }
            } else {
                avatarUri = uri;
            }
            localAttachments.add(covertURIToAttachment(avatarUri));
            return localAttachments;
        }

        @Override
        protected void onPostExecute(ArrayList<DeskLocalAttachment> o) {
            // Each file goes through the size check and upload in the order picked.
            for (DeskLocalAttachment atchment : o) {
                checkAndAddAttachments(atchment);
            }
            // The dialog's window may already be gone, so IllegalArgumentException from dismiss is
            // ignored, and prog is cleared either way.
            try {
                if (prog != null && prog.isShowing()) {
                    prog.dismiss();
                }
            } catch (IllegalArgumentException ex) {

            } finally {
                prog = null;
            }
        }

        @Override
        protected void onPreExecute() {
            // Built with the context passed to the constructor and a view inflated by the
            // fragment. It cannot be cancelled, so the user waits until onPostExecute dismisses
            // it.
            android.app.AlertDialog.Builder progressBuilder = new android.app.AlertDialog.Builder(context);
            View dialogView = DeskNewTicketFragment.this.getLayoutInflater().inflate(R.layout.layout_progress_dialog, null);
            progressBuilder.setCancelable(false);
            progressBuilder.setView(dialogView);
            prog = progressBuilder.create();
            prog.show();
        }
    }
}
