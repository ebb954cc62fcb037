/*
 * Lets the user write a new forum topic or edit an existing one in a full-screen dialog fragment,
 * then hands the title, chosen category, text and newly picked photo URIs to a caller-supplied
 * listener. The newInstance overloads put categories and the listener in fields, and the ids,
 * title, text and existing photo names in the argument Bundle. onCreateView reads both and
 * switches to edit mode when a topic id is present, locking title and category and loading
 * existing photos through StorageManager. Picking photos runs through a storage permission check,
 * the system chooser and onActivityResult, with one limit counting old and new images. On first
 * display a four-step TapTargetSequence walk-through runs until an app preference marks it
 * finished.
 */
package com.dramevio.propertyleasemanager.activities.dialogs;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dramevio.propertyleasemanager.R;
import com.dramevio.propertyleasemanager.business.AlertDialogs;
import com.dramevio.propertyleasemanager.business.Preferences;
import com.dramevio.propertyleasemanager.business.TypefaceUtil;
import com.dramevio.propertyleasemanager.business.firestore.ForumManager.StorageManager;
import com.dramevio.propertyleasemanager.business.firestore.model.Category;
import com.dramevio.propertyleasemanager.business.firestore.model.Topic;
import com.dramevio.propertyleasemanager.business.utils.SnackbarUtils;
import com.dramevio.propertyleasemanager.business.utils.Utils;
import com.dramevio.propertyleasemanager.views.CustomSpinnerAdapter;
import com.getkeepsafe.taptargetview.TapTarget;
import com.getkeepsafe.taptargetview.TapTargetSequence;
import com.google.android.material.textfield.TextInputLayout;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;

public class AddOrEditTopicDialogFragment extends DialogFragment {

    /**
     * Request codes that tie the permission request and the image chooser back to
     * onRequestPermissionsResult and onActivityResult.
     */
    private static final int RC_REQUEST_READ_EXTERNAL_STORAGE_PERMISSION = 1000;
    private static final int RC_SELECT_PHOTO = 1001;
    /**
     * Kept so snackbars, click listeners and the walk-through can reach the inflated view after
     * onCreateView returns.
     */
    private View rootView;
    @BindView(R.id.til_topicTitle)
    TextInputLayout til_topicTitle;
    @BindView(R.id.til_topicText)
    TextInputLayout til_topicText;
    @BindView(R.id.etTopicTitle)
    EditText etTopicTitle;
    @BindView(R.id.etTopicText)
    EditText etTopicText;
    @BindView(R.id.tvAttachPhotos)
    TextView tvAttachPhotos;
    @BindView(R.id.spCategory)
    Spinner spCategory;
    @BindView(R.id.ll_attachedPhotos)
    LinearLayout ll_attachedPhotos;
    @BindView(R.id.btnAttachPhoto)
    Button btnAttachPhoto;
    @BindView(R.id.btnCancel)
    Button btnCancel;
    @BindView(R.id.btnOK)
    Button btnOK;
    /**
     * Holds only photos picked in this session; photos already on an edited topic stay out of it
     * and so are not passed to the listener again.
     */
    List<Uri> uriList = new ArrayList<>();
    private OnBtnClickedListener onBtnClickedListener;
    /**
     * Insertion order matters: the first entry is left out of the spinner, and the order of the
     * rest gives the spinner positions.
     */
    private LinkedHashMap<String, Category> categories;

    public static AddOrEditTopicDialogFragment
    newInstance(LinkedHashMap<String, Category> categories, String preSelectCategoryId, OnBtnClickedListener onBtnClickedListener) {
        AddOrEditTopicDialogFragment fragment = new AddOrEditTopicDialogFragment();
        fragment.setCategories(categories);
        fragment.setOnBtnClickedListener(onBtnClickedListener);
        // Categories and listener live in fields, not in the Bundle, so retaining the instance is
        // what keeps them across a configuration change; a freshly constructed fragment would have
        // them null.
        fragment.setRetainInstance(true);

        Bundle args = new Bundle();
        // May be null or empty, in which case no category is preselected.
        args.putString("preSelectCategoryId", preSelectCategoryId);
        fragment.setArguments(args);

        return fragment;
    }

    public static AddOrEditTopicDialogFragment newInstance(LinkedHashMap<String, Category> categories, Topic topic,
                                                           String topicText, OnBtnClickedListener onBtnClickedListener) {
        // Reuses the new-topic factory for categories, listener and preselected category, then
        // adds the edit fields to the same Bundle; the presence of topicId is what makes
        // onCreateView enter edit mode.
        AddOrEditTopicDialogFragment fragment = AddOrEditTopicDialogFragment.newInstance(categories, topic.category_id, onBtnClickedListener);
        Bundle args = fragment.getArguments();

        args.putString("topicId", topic.id);
        args.putString("topicTitle", topic.title);
        args.putString("topicText", topicText);

        // The cast requires topic.photosList to be an ArrayList at runtime; these names are what
        // StorageManager.getTopicPhotos resolves and what the photo limit counts.
        args.putStringArrayList("photosList", (ArrayList<String>) topic.photosList);

        fragment.setArguments(args);

        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        RelativeLayout layout = new RelativeLayout(getActivity());
        layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        TypefaceUtil.set(layout);
        Dialog dialog = new Dialog(getActivity());
        // The title feature is requested before setContentView, as Window requires.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(layout);
        if (dialog.getWindow() != null) {
            // Lets the window extend past the screen decor, dims what is behind it and fills the
            // screen.
            dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }

        // The walk-through targets views that exist only once the dialog is shown.
        dialog.setOnShowListener(dialogInterface -> startShowCaseIfNotShown());

        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_add_topic_dialog, container, false);
        ButterKnife.bind(this, rootView);
        TypefaceUtil.set(rootView);
        // Changes the host activity's requested orientation; nothing in this fragment restores it.
        getActivity().setRequestedOrientation(Utils.getScreenOrientation(getResources()));

        getDialog().setTitle("New Topic");
        // Titles and keys are both collected in map order, so index i in each list refers to the
        // same category.
        List<String> categoryList = new ArrayList<>();
        for (Category c : categories.values()) {
            categoryList.add(c.title);
        }
        List<String> categoryCodeList = new ArrayList<>(categories.keySet());

        // Drops the first category from both lists, so categories must hold at least one entry or
        // remove(0) throws. Example: keys [k0, k1, k2] give spinner items for k1 and k2 at
        // positions 0 and 1.
        categoryList.remove(0);
        categoryCodeList.remove(0);

        final String preSelectCategoryId = getArguments().getString("preSelectCategoryId");

        String topicId = getArguments().getString("topicId");

        List<String> fullPhotosList = new ArrayList<>();
        // Edit mode: a topic id in the arguments means an existing topic is shown.
        if (topicId != null) {
            String topicTitle = getArguments().getString("topicTitle");
            String topicText = getArguments().getString("topicText");
            // Requires photosList whenever topicId is set, since addAll on null throws.
            fullPhotosList.addAll(getArguments().getStringArrayList("photosList"));

            etTopicTitle.setText(topicTitle);
            // Stored text uses <br> for line breaks; they are turned back into newlines for
            // editing and reversed again on submit.
            etTopicText.setText(topicText.replace("<br>", "\n"));

            // With no key listener the title is read-only but still clickable, which shows the
            // hint.
            etTopicTitle.setKeyListener(null);
            etTopicTitle.setOnClickListener(v -> {
                SnackbarUtils.showSnackBar(rootView, "Title cannot be edited");
            });

            // Returning true consumes every touch, so the spinner cannot be opened in edit mode.
            spCategory.setOnTouchListener((v, event) -> {
                SnackbarUtils.showSnackBar(rootView, "Category cannot be edited");
                return true;
            });

            btnOK.setText("Edit Post");

            // Each URI the callback delivers adds a thumbnail; these are not put in uriList, so
            // they count toward the limit only through fullPhotosList.
            StorageManager.getTopicPhotos(topicId, fullPhotosList, uri -> {
                ImageView iv_photo = (ImageView) getActivity().getLayoutInflater().inflate(R.layout.layout_imageview_topicdialog, ll_attachedPhotos, false);
                ll_attachedPhotos.addView(iv_photo);
                Picasso.get().load(uri).fit().into(iv_photo);
                iv_photo.setTag(uri);

                // Tapping opens the photo in whatever app handles ACTION_VIEW for images.
                iv_photo.setOnClickListener(v -> {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setDataAndType((Uri) v.getTag(), "image/*");
                    startActivity(intent);
                });

                // Photo Removal: Not allowed (in forum) if topic post photo
                iv_photo.setOnLongClickListener(v -> {
                    AlertDialogs.alert(getActivity(), "Delete Photo", "This photo has been posted with the topic post. Please delete topic post photos in the main post from the 3-dot menu on the top-right.");
                    return true;
                });
            });
        }

        // Attach photos
        btnAttachPhoto.setOnClickListener(v -> {

            // Max limit
            int numPhotos = uriList.size();
            numPhotos += fullPhotosList.size();
            // Existing and newly picked photos share one limit, and reaching it blocks the
            // chooser. Otherwise, on API 29 and below without read permission, the permission is
            // requested (after a rationale alert when the system asks for one) and the chooser
            // opens from onRequestPermissionsResult; in every other case the multi-JPEG chooser
            // opens at once.
            if (numPhotos >= StorageManager.MAX_TOPIC_IMAGES_UPLOAD_LIMIT) {
                SnackbarUtils.showSnackBar(rootView, "Maximum photo limit reached");
            } else {
                // Check for read external storage permission (Android API 29 and below)
                if (Build.VERSION.SDK_INT <= 29 && ContextCompat.checkSelfPermission(getContext(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    // Permission not granted
                    if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE)) {
                        // Additional rationale should be displayed
                        AlertDialogs.alert(getContext(), "Read From External Storage Permission Required",
                                "This app needs to read data from your device storage for this " +
                                        "lease (for example, checks for any attached documents).<br><br>Would you like to grant permission?",
                                (dialog, which) -> requestPermissions(
                                        new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                                        RC_REQUEST_READ_EXTERNAL_STORAGE_PERMISSION));
                    } else {
                        // Request directly
                        requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                                RC_REQUEST_READ_EXTERNAL_STORAGE_PERMISSION);
                    }
                } else {
                    // Permission has already been granted
                    Utils.openMultiJPEGImageFileChooser(AddOrEditTopicDialogFragment.this, RC_SELECT_PHOTO);
                }
            }
        });

        // Spinner
        CustomSpinnerAdapter spAdapter = new CustomSpinnerAdapter(getActivity(), R.layout.spinner_item, categoryList);
        spAdapter.setDropDownViewResource(R.layout.spinner_item);
        spCategory.setAdapter(spAdapter);
        // Finds the preselected key's position in the trimmed key list; if the key is absent the
        // loop runs to the end, the index equals the size and the spinner keeps its default.
        // Example: trimmed keys [k1, k2] with preselect k2 give index 1.
        if (preSelectCategoryId != null && !preSelectCategoryId.isEmpty()) {
            int indexToSelect = 0;
            for (String key : categoryCodeList) {
                if (key.equals(preSelectCategoryId)) break;
                indexToSelect++;
            }
            if (indexToSelect < categoryCodeList.size()) spCategory.setSelection(indexToSelect);
        }

        // Trimmed the same way as the spinner lists, so a spinner position indexes straight into
        // this list.
        List<Category> categoriesList = new ArrayList<>(categories.values());
        categoriesList.remove(0);

        // Buttons
        btnOK.setOnClickListener(v -> {
            // Old errors are cleared first so a corrected field loses its message; validation
            // stops at the first empty field.
            til_topicTitle.setError("");
            til_topicText.setError("");

            String title = etTopicTitle.getText().toString().trim();
            if (title.equals("")) {
                til_topicTitle.setError("Please enter a title...");
                SnackbarUtils.showSnackBar(rootView, "Your post has some invalid entries. Please correct your entries and try again.");
                return;
            }

            String text = etTopicText.getText().toString().trim();
            if (text.equals("")) {
                til_topicText.setError("Please enter topic text...");
                SnackbarUtils.showSnackBar(rootView, "Your post has some invalid entries. Please correct your entries and try again.");
                return;
            } else {
                // Newlines become <br> for storage, the inverse of the conversion in edit mode.
                text = text.replace("\n", "<br>");
            }

            // The listener gets only the new photos; dismiss runs after it returns.
            onBtnClickedListener.clicked(title, categoriesList.get(spCategory.getSelectedItemPosition()), text, uriList);
            dismiss();
        });

        btnCancel.setOnClickListener(v -> {
            dismiss();
        });

        rootView.requestFocus();
        return rootView;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // A single pick arrives in getData, while a multi-pick leaves it null and fills ClipData
        // instead. Each URI goes through addImageToAttachments, which checks the limit per item,
        // so a multi-pick past the limit adds images until the limit is reached and shows a toast
        // for each one left over.
        switch (requestCode) {
            case RC_SELECT_PHOTO:
                if (resultCode == Activity.RESULT_OK) {
                    Uri photoUri = data.getData();
                    if (photoUri != null) {
                        addImageToAttachments(photoUri);
                    } else {
                        ClipData clipData = data.getClipData();
                        if (clipData != null) {
                            for (int i = 0; i < clipData.getItemCount(); i++) {
                                addImageToAttachments(clipData.getItemAt(i).getUri());
                            }
                        }
                    }
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Counts new URIs plus the photo names from the arguments, which are absent for a new topic;
     * at the limit it only shows a toast.
     */
    private void addImageToAttachments(Uri photoUri) {
        // Max limit
        int numPhotos = uriList.size();
        List<String> existingPhotos = getArguments().getStringArrayList("photosList");
        if (existingPhotos != null) numPhotos += existingPhotos.size();
        if (numPhotos >= StorageManager.MAX_TOPIC_IMAGES_UPLOAD_LIMIT) {
            Toast.makeText(getContext(), "Maximum photo limit reached", Toast.LENGTH_SHORT).show();
            return;
        }

        // Add attachment
        ImageView iv_photo = (ImageView) getActivity().getLayoutInflater().inflate(R.layout.layout_imageview_topicdialog, ll_attachedPhotos, false);
        ll_attachedPhotos.addView(iv_photo);
        Picasso.get().load(photoUri).fit().into(iv_photo);
        // The URI is stored as the view's tag so the removal handler can find its list entry
        // without tracking a position.
        iv_photo.setTag(photoUri);

        // Remove functionality
        iv_photo.setOnClickListener(v -> {
            AlertDialogs.alert(getContext(), "Remove Photo", "Do you want to remove this photo from list of attachments?", (dialog, which) -> {
                // remove(Object) drops the first equal URI; if the same image was picked twice,
                // each removal takes out one entry and its own view.
                uriList.remove((Uri) v.getTag());
                ll_attachedPhotos.removeView(v);
                tvAttachPhotos.setText("Attach Photos (" + uriList.size() + " photos)");
            });
        });

        // Added only after the limit check passes, so the total after adding is at most the limit.
        uriList.add(photoUri);
        tvAttachPhotos.setText("Attach Photos (" + uriList.size() + ")");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Opens the chooser only when the storage request was granted; a denial does nothing
        // further.
        if (requestCode == RC_REQUEST_READ_EXTERNAL_STORAGE_PERMISSION &&
                grantResults.length > 0 &&
                grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            Utils.openMultiJPEGImageFileChooser(AddOrEditTopicDialogFragment.this, RC_SELECT_PHOTO);
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    private void setOnBtnClickedListener(OnBtnClickedListener onBtnClickedListener) {
        this.onBtnClickedListener = onBtnClickedListener;
    }

    private void setCategories(LinkedHashMap<String, Category> categories) {
        this.categories = categories;
    }

    /**
     * Set once a sequence starts and cleared when it finishes or is abandoned, so showing the
     * dialog again meanwhile does not start a second walk-through.
     */
    private boolean inShowcasing = false;
    private void startShowCaseIfNotShown() {
        // Runs only while the preference flag is unset; the four targets get ids 1 to 4 so a
        // cancelled run can resume at the right one.
        if (!inShowcasing && !Preferences.getAppPrefs().getBoolean("createTopicIntroShown", false)) {
            List<TapTarget> targets = Arrays.asList(
                    Utils.prepareTarget(TapTarget.forView(rootView.findViewById(R.id.ll_topicTitle), Html.fromHtml("Use an interesting Topic Title..."),
                            Html.fromHtml("The title is used to catch the attention of other fellow forum users and read your thread. So use a meaningful, unambiguous title unlike 'Help!'. Be specific and to the point.<br><br><small>1 of 4</small>")))
                            .targetRadius(100)
                            .transparentTarget(true)
                            .id(1),
                    Utils.prepareTarget(TapTarget.forView(rootView.findViewById(R.id.ll_topicDiscussion), "Topic Discussion", Html.fromHtml("This is the body of your discussion. Clearly explain your most important parts and don't mislead readers. If you are asking for help, mention exactly what type of help you are after.<br><br><small>2 of 4</small>")))
                            .targetRadius(150)
                            .transparentTarget(true)
                            .outerCircleAlpha(0.95f)
                            .id(2),
                    Utils.prepareTarget(TapTarget.forView(rootView.findViewById(R.id.ll_attachPhotos), "Attachments", Html.fromHtml("You can use this feature to attach photos with your topic discussion. There is a limit of " + StorageManager.MAX_TOPIC_IMAGES_UPLOAD_LIMIT + " images and should strictly be in JPEG format.<br><br><small>3 of 4</small>")))
                            .targetRadius(100)
                            .transparentTarget(true)
                            .outerCircleAlpha(0.95f)
                            .id(3),
                    Utils.prepareTarget(TapTarget.forView(btnOK, "You're Ready to Go!", Html.fromHtml("Finally don't forget to hit this button to submit your topic discussion. Others are waiting to hear your voice!<br><br><b>Enjoy Posting! =)</b><br><br><small>4 of 4</small>")))
                            .transparentTarget(true)
                            .id(4));

            TapTargetSequence.Listener sequenceListener = new TapTargetSequence.Listener() {
                @Override
                public void onSequenceFinish() {
                    finishShowcasing();
                }

                @Override
                public void onSequenceStep(TapTarget lastTarget, boolean targetClicked) {
                    // Unused
                }

                @Override
                public void onSequenceCanceled(TapTarget lastTarget) {
                    // Cancelling the sequence asks for confirmation; confirming ends the
                    // walk-through and marks it as shown.
                    AlertDialogs.alert(getActivity(), "Cancel Walk-through?",
                            "Are you sure you want to cancel this walk-through?<br><br>" +
                                    "<small><i>&bull; To proceed to the next tip you shall tap on the center of the circle, not outside the circle</i></small>",
                            (dialogInterface, i) -> finishShowcasing(),
                            (dialogInterface, i) -> {
                                // Declining restarts the sequence from the target that was
                                // cancelled, reusing this listener so later cancels behave the
                                // same. Example: cancelling at id 3 restarts with targets 3 and 4.
                                for (int j = 0; j < targets.size(); j++) {
                                    if (targets.get(j).id() == lastTarget.id()) {
                                        // Found related target -- launch tap target sequence again starting from related target
                                        List<TapTarget> thisStageTargets = targets.subList(j, targets.size());
                                        new TapTargetSequence(getDialog())
                                                .targets(thisStageTargets)
                                                .listener(this)
                                                .start();
                                        break;
                                    }
                                }
                            });
                }
            };
            new TapTargetSequence(getDialog())
                    .targets(targets)
                    .listener(sequenceListener)
                    .start();
            inShowcasing = true;
        }
    }

    private void finishShowcasing() {
        // Persisting the flag stops the walk-through from running on later dialogs; apply writes
        // asynchronously.
        Preferences.getAppPrefs().edit().putBoolean("createTopicIntroShown", true).apply();
        inShowcasing = false;
    }

    /**
     * Receives the title, the selected category, text with <br> line breaks and only the newly
     * picked photo URIs.
     */
    public interface OnBtnClickedListener {
        void clicked(String topicTitle, Category category, String textData, List<Uri> uriList);
    }
}
