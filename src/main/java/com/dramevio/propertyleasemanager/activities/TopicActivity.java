/*
 * Shows one forum topic stored in Firestore and lets the signed-in user read, like, reply to,
 * flag, close, edit, subscribe to or delete it. onCreate fills the header from intent extras and
 * then fetches the topic document. On success it builds the Topic, loads the photos, the separate
 * text document and the ordered list of replies, and counts the view. Fields such as topic,
 * numReplies, menu and dayPassedSinceTopicPostDateOrAtLeast1ReplyExists are shared by these
 * asynchronous callbacks and the options menu, so updateMenuItems and updateStats are rerun
 * whenever one of them changes. Photo picking goes through a permission request,
 * onRequestPermissionsResult and onActivityResult, and addImageToAttachments keeps each URI list
 * in step with its row of thumbnails.
 */
package com.dramevio.propertyleasemanager.activities;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dramevio.propertyleasemanager.R;
import com.dramevio.propertyleasemanager.activities.dialogs.AddOrEditTopicDialogFragment;
import com.dramevio.propertyleasemanager.adapters.ReplyEntryListAdapter;
import com.dramevio.propertyleasemanager.business.AlertDialogs;
import com.dramevio.propertyleasemanager.business.TypefaceUtil;
import com.dramevio.propertyleasemanager.business.firestore.FSManager;
import com.dramevio.propertyleasemanager.business.firestore.FSMessaging;
import com.dramevio.propertyleasemanager.business.firestore.ForumManager;
import com.dramevio.propertyleasemanager.business.firestore.model.Category;
import com.dramevio.propertyleasemanager.business.firestore.model.Reply;
import com.dramevio.propertyleasemanager.business.firestore.model.Topic;
import com.dramevio.propertyleasemanager.business.utils.DateTimeUtils;
import com.dramevio.propertyleasemanager.business.utils.SnackbarUtils;
import com.dramevio.propertyleasemanager.business.utils.Utils;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FieldValue;
import com.google.firebase.firestore.FirebaseFirestore;
import com.squareup.picasso.Picasso;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class TopicActivity extends AppCompatActivity {

    private static final String TAG = "TopicActivity";
    /**
     * Request codes come in pairs: 1000 and 1001 for topic photos, 1003 and 1002 for reply photos.
     * onRequestPermissionsResult maps each permission code to the picker code of the same pair,
     * and onActivityResult dispatches on the picker code, so all four values must stay distinct.
     */
    private static final int RC_SELECT_PHOTO_TOPIC = 1001, RC_REQUEST_READ_EXTERNAL_STORAGE_PERMISSION_TOPIC_PHOTOS = 1000;
    private static final int RC_SELECT_PHOTO_USER_REPLY = 1002, RC_REQUEST_READ_EXTERNAL_STORAGE_PERMISSION_USER_PHOTOS = 1003;

    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.rootView)
    CoordinatorLayout rootView;
    @BindView(R.id.ll_attachedPhotosParent)
    LinearLayout ll_attachedPhotosParent;
    @BindView(R.id.btnPost)
    Button btnPost;
    @BindView(R.id.btnClear)
    Button btnClear;
    @BindView(R.id.btnAttachPhotos)
    Button btnAttachPhotos;
    @BindView(R.id.btnLike)
    Button btnLike;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.ll_attachedUserPhotos)
    LinearLayout ll_attachedReplyPhotos;
    @BindView(R.id.ll_attachedUserPhotosParent)
    LinearLayout ll_attachedUserPhotosParent;
    @BindView(R.id.ll_attachedPhotos)
    LinearLayout ll_attachedTopicPhotos;
    @BindView(R.id.ll_replyBody)
    LinearLayout ll_replyBody;
    @BindView(R.id.ll_hdrReplyBody)
    LinearLayout ll_hdrReplyBody;
    @BindView(R.id.etReplyText)
    EditText etReplyText;
    @BindView(R.id.ivExpand)
    ImageView ivExpand;
    @BindView(R.id.ivScrollDown)
    ImageView ivScrollDown;
    @BindView(R.id.ll_replySection)
    LinearLayout ll_replySection;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.pb)
    ProgressBar pb;
    @BindView(R.id.tvStatusText)
    TextView tvStatusText;
    @BindView(R.id.collapsingToolbar)
    CollapsingToolbarLayout collapsingToolbar;
    @BindView(R.id.tvCategoryTitle)
    TextView tvCategoryTitle;
    @BindView(R.id.tvPostAuthor)
    TextView tvPostAuthor;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tvTopicTitle)
    TextView tvTopicTitle;
    @BindView(R.id.tvPostDate)
    TextView tvPostDate;
    @BindView(R.id.tvPostStats)
    TextView tvPostStats;
    @BindView(R.id.tvReplies)
    TextView tvReplies;
    @BindView(R.id.tvPostText)
    TextView tvPostText;
    @BindView(R.id.tvTopicClosed)
    TextView tvTopicClosed;
    @BindView(R.id.ll_waitDialog)
    LinearLayout ll_waitDialog;

    /**
     * These are seeded from intent extras so the header can render before Firestore answers.
     * topicPostText stays null until the text document loads, and the edit action checks for that.
     */
    private String topicTitle, topicPostTimeZone, topicAuthor, topicId, topicAuthorId, topicPostText;
    /**
     * Epoch milliseconds from the "topicPostDate" extra, or -1 when the extra is absent. It feeds
     * the 24-hour eligibility check.
     */
    private long topicPostDate;
    /**
     * Starts from the "closedTopic" extra and becomes true after a successful close. While it is
     * true the reply header refuses to open the reply panel.
     */
    private boolean closedTopic;
    /**
     * Stays null until the topic document has been read. Deleting, posting a reply and
     * updateNumLikes all check for null before using it.
     */
    private Topic topic = null;
    /**
     * Both values are shown only through updateStats. numReplies is set from the reply query and
     * incremented after each reply this screen posts.
     */
    private int numReplies = 0, topicViews = 0;
    /**
     * Used by the like toggle and by the view-count write.
     */
    private DocumentReference topicRef;
    /**
     * Stays null until onCreateOptionsMenu runs, so callbacks that finish earlier must null-check
     * it.
     */
    private Menu menu;//used to hide action menu items on menu select based on user eligibility e.g., delete post
    /**
     * Set just before the reply photo picker opens, so that onStart, which runs again when the
     * picker returns, does not collapse the reply panel. onStart clears it again.
     */
    private boolean skipHideReply;
    /**
     * Set when the signed-in user already appears in redFlaggedBy. updateMenuItems then hides the
     * flag action.
     */
    private boolean userFlaggedPost = false;
    /**
     * Each list mirrors the thumbnails in one layout: topicPhotoUriList in ll_attachedTopicPhotos
     * and userRepliesUriList in ll_attachedReplyPhotos. Their sizes are checked against the upload
     * limits.
     */
    private List<Uri> topicPhotoUriList = new ArrayList<>(), userRepliesUriList = new ArrayList<>();
    private ProgressDialog mProgressDialog;
    /**
     * onCreate first computes this from the post date alone, and the reply query recomputes it
     * with the reply count. While it is false the author may edit the topic, add photos and delete
     * photos. Once it is true only closing is offered.
     */
    boolean dayPassedSinceTopicPostDateOrAtLeast1ReplyExists;
    /**
     * Set to true once the reply-count version of the eligibility flag exists, so that the
     * date-only estimate in onCreate cannot replace it.
     */
    boolean topicModificationEligibilityPermissionsSet = false;
    /**
     * Tracks whether ll_replySection has been moved down out of view. hideReplyBody and
     * showReplyBody read it so that their relative animations are never applied twice.
     */
    boolean replySectionClosed = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topic);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);//prevents keyboard from opening automatically on activity load
        // Views must be bound before TypefaceUtil walks rootView and before any view is touched
        // below.
        ButterKnife.bind(this);
        TypefaceUtil.set(rootView);

        Intent topicIntent = getIntent();
        // The view count from the extra is shown right away, with 0 replies, until the document
        // and the replies load.
        topicViews = topicIntent.getIntExtra("topicViews", 0);
        updateStats();
        topicId = topicIntent.getStringExtra("topicId");
        // Requires the "topicId" extra. The same id is used for the document read, the replies
        // query, the photo paths and the messaging subscription.
        topicRef = FSManager.getDbInstance().collection("topics").document(topicId);
        topicAuthorId = topicIntent.getStringExtra("topicAuthorId");

        // Every later load is chained off this read. If the document is missing, the user gets a
        // toast and the screen finishes with a refresh request so the caller can drop the stale
        // entry.
        FirebaseFirestore.getInstance().collection("topics").document(topicId).get().addOnSuccessListener(documentSnapshot -> {
            if (documentSnapshot.exists()) {
                topic = new Topic(documentSnapshot);

                // The photo strip stays hidden until the first photo URI arrives. Each callback
                // below makes it visible again.
                ll_attachedPhotosParent.setVisibility(View.GONE);

                //load topic photos, if any, in relation to the topic post
                ForumManager.StorageManager.getTopicPhotos(topicId, topic.photosList, uri -> {
                    ll_attachedPhotosParent.setVisibility(View.VISIBLE);
                    //add photos to UI
                    topicPhotoUriList.add(uri);
                    ImageView ivPhoto = (ImageView) getLayoutInflater().inflate(R.layout.layout_imageview_topicdialog, ll_attachedTopicPhotos, false);
                    ll_attachedTopicPhotos.addView(ivPhoto);
                    Picasso.get().load(uri).fit().into(ivPhoto);
                    ivPhoto.setTag(uri);
                    ivPhoto.setOnClickListener(v -> {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setDataAndType(((Uri) v.getTag()), "image/*");
                        startActivity(intent);
                    });

                    // Long-press deletion is only allowed while the topic is still editable,
                    // meaning under 24 hours old with no replies. Returning true consumes the long
                    // press either way.
                    ivPhoto.setOnLongClickListener(v -> {
                        if (!dayPassedSinceTopicPostDateOrAtLeast1ReplyExists) {
                            String title = "Delete Photo";
                            String msg = "Do you want to permanently delete this photo?";
                            AlertDialogs.alert(TopicActivity.this, title, msg, (dialog, which) -> {
                                showProgressDialog("Deleting photo...");
                                Uri uri1 = (Uri) v.getTag();
                                // The photo id comes from the file name. The code takes the last
                                // path segment, keeps the text after its last "/", and parses the
                                // digits before the first ".". For example "x/y/3.jpg" gives
                                // "3.jpg" and then 3. Names must therefore have the form
                                // integer.jpg.
                                String photoName = uri1.getLastPathSegment().substring(uri1.getLastPathSegment().lastIndexOf("/") + 1);
                                int photoId = Integer.valueOf(photoName.substring(0, photoName.indexOf(".")));
                                ForumManager.StorageManager.deletePhoto(ForumManager.StorageManager.POST_TYPE.TOPIC_POST, topicId, photoId, new FSManager.OnReadyCallback<Void>() {
                                    @Override
                                    public void onSuccess(Void data) {
                                        // After storage confirms the delete, the thumbnail, the
                                        // URI and the photosList entry are all removed. The entry
                                        // is rebuilt as id + ".jpg", which matches the stored
                                        // naming.
                                        ll_attachedTopicPhotos.removeView(ivPhoto);
                                        topicPhotoUriList.remove(uri1);
                                        topic.photosList.remove(photoId + ".jpg");
                                        hideProgressDialog();
                                        SnackbarUtils.showSnackBar(TopicActivity.this, "Photo deleted successfully");
                                    }

                                    @Override
                                    public void onFailure(String e) {
                                        hideProgressDialog();
                                        SnackbarUtils.showSnackBar(TopicActivity.this, "Failed to delete photo: " + e);
                                    }
                                });
                            });
                        } else {
                            String title = "Delete Photo";
                            String msg = "Photo cannot be deleted after 24 hours have passed since post date or topic received at least 1 reply.";
                            AlertDialogs.alert(TopicActivity.this, title, msg);
                        }

                        return true;
                    });
                });

                // The topic text is HTML stored in a separate document. Html.fromHtml together
                // with LinkMovementMethod makes its anchors tappable. The wait overlay is hidden
                // only on this success. On failure the progress bar is replaced by a status
                // message and the overlay stays.
                topic.textIdRef.get().addOnSuccessListener(documentSnapshot1 -> {
                    topicPostText = documentSnapshot1.getString("text");
                    tvPostText.setText(Html.fromHtml(topicPostText));
                    tvPostText.setLinksClickable(true);
                    tvPostText.setMovementMethod(LinkMovementMethod.getInstance());
                    tvPostText.setVisibility(View.VISIBLE);



                    ll_waitDialog.setVisibility(View.GONE);

                }).addOnFailureListener(e -> {
                    pb.setVisibility(View.GONE);
                    tvStatusText.setText("Failed to load topic. Please try again later.");
                });
                // Loads the unblocked replies for this topic, oldest first by date_posted. The
                // count drives both the stats and the eligibility flag.
                FSManager.getDbInstance().collection("replies")
                        .whereEqualTo("blocked", false)
                        .whereEqualTo("topicIdRef", topicId)
                        .orderBy("date_posted")
                        .get()
                        .addOnSuccessListener(queryDocumentSnapshots -> {
                            numReplies = queryDocumentSnapshots.size();
                            // For example, a topic posted 30 hours ago gives true because more
                            // than 24 hours have passed. One posted 2 hours ago with no replies
                            // gives false, so edit and add photos stay available. The same topic
                            // with 1 reply gives true.
                            dayPassedSinceTopicPostDateOrAtLeast1ReplyExists = System.currentTimeMillis() - topicPostDate > TimeUnit.DAYS.toMillis(1) || numReplies > 0;
                            topicModificationEligibilityPermissionsSet = true;
                            // The menu is refreshed right away because its items depend on the
                            // eligibility flag just computed.
                            updateMenuItems();
                            updateStats();
                            List<Reply> currentTopicReplies = new ArrayList<>();
                            Log.d(TAG, "onSuccess: documets size " + queryDocumentSnapshots.size());
                            for (DocumentSnapshot documentSnapshot1 : queryDocumentSnapshots.getDocuments()) {
                                currentTopicReplies.add(new Reply(documentSnapshot1));
                            }
                            // The adapter is created only here or in the failure branch.
                            // onPostReplySuccess later casts getAdapter() to ReplyEntryListAdapter
                            // to append new replies.
                            ReplyEntryListAdapter adapter = new ReplyEntryListAdapter(currentTopicReplies, this);
                            recycler.setAdapter(adapter);
                            recycler.setLayoutManager(new LinearLayoutManager(this));
                        })
                        .addOnFailureListener(e -> {
                            Log.d(TAG, "onFailure: " + String.valueOf(e));
                            // An empty adapter is set on failure so the list still has an adapter
                            // that new replies can be added to.
                            recycler.setAdapter(new ReplyEntryListAdapter(new ArrayList<>(), this));
                            recycler.setLayoutManager(new LinearLayoutManager(this));
                            SnackbarUtils.showSnackBar(this, "Failed to load replies");
                        });

                // If the menu already exists, the flag action is disabled for signed-out users. It
                // is also disabled for a signed-in non-author whose email is already in
                // redFlaggedBy. Setting userFlaggedPost lets updateMenuItems hide the item if the
                // menu is built later.
                if ((FSManager.signedInUser == null) && menu != null) {
                    menu.findItem(R.id.action_flag_content).setEnabled(false);
                } else if ((FSManager.signedInUser != null) && !topicAuthorId.equals(FSManager.signedInUser.email) && ((List<String>) documentSnapshot.get("redFlaggedBy")).contains(FSManager.signedInUser.email)) {
                    userFlaggedPost = true;
                    if (menu != null) {
                        menu.findItem(R.id.action_flag_content).setEnabled(false);
                    }
                }
                // The view count is incremented locally and written back as an absolute value,
                // then mirrored into topicViews for display.
                topic.views++;
                topicRef.update("views", topic.views);
                topicViews = topic.views;
                updateStats();
                // The likes button waits for this point because it needs topic.likedBy.
                updateNumLikes();
            } else {
                Toast.makeText(getApplicationContext(), "Topic post does not exist", Toast.LENGTH_LONG).show();
                finishWithTopicsRefreshRequest();
            }
        });

        // A missing date extra gives -1. Then now minus -1 is always more than one day, so the
        // topic is treated as past its edit window.
        topicPostDate = topicIntent.getLongExtra("topicPostDate", -1);
        topicPostTimeZone = topicIntent.getStringExtra("topicPostTimeZone");
        closedTopic = topicIntent.getBooleanExtra("closedTopic", false);
        String topicCategory = topicIntent.getStringExtra("category");
        // Date-only estimate, used until the reply query supplies the count.
        if (!topicModificationEligibilityPermissionsSet) {
            dayPassedSinceTopicPostDateOrAtLeast1ReplyExists = System.currentTimeMillis() - topicPostDate > TimeUnit.DAYS.toMillis(1);
        }
        topicTitle = topicIntent.getStringExtra("topicTitle");
        topicAuthor = topicIntent.getStringExtra("topicAuthor");
        // If the author name was not passed, it is read from the users document keyed by
        // topicAuthorId. topic may still be null at that point, so the name is copied into it only
        // if it has already loaded.
        if (topicAuthor == null) {
            FSManager.getDbInstance().collection("users").document(topicAuthorId).get().addOnSuccessListener(documentSnapshot -> {
                topicAuthor = documentSnapshot.getString("name");
                // Titles longer than 9 characters are cut to 9 plus "...". For example, "Broken
                // heater" (13 characters) becomes "Broken he...". " by " and the author are
                // appended only when a name is known.
                String title = topicTitle.length() > 9 ? topicTitle.substring(0, 9) + "..." : topicTitle;
                collapsingToolbar.setTitle(title + (topicAuthor == null ? "" : " by " + topicAuthor));
                tvPostAuthor.setText(topicAuthor);
                if (topic != null) {
                    topic.author = topicAuthor;
                }
            });
        } else {
            String title = topicTitle.length() > 9 ? topicTitle.substring(0, 9) + "..." : topicTitle;
            collapsingToolbar.setTitle(title + (topicAuthor == null ? "" : " by " + topicAuthor));
            tvPostAuthor.setText(topicAuthor);
        }

        tvTopicTitle.setText(topicTitle);
        // The short date from DateTimeUtils is followed by the stored time-zone text.
        tvPostDate.setText(DateTimeUtils.toDate_Short(topicPostDate) + " " + topicPostTimeZone);
        tvCategoryTitle.setText((topicCategory == null) ? "" : topicCategory);
        // The toolbar title is emptied because the collapsing toolbar carries the title. The
        // expanded title is made transparent, so the title only shows once the app bar collapses.
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        collapsingToolbar.setCollapsedTitleTypeface(TypefaceUtil.getRegularTypeface());
        collapsingToolbar.setExpandedTitleColor(Color.TRANSPARENT);


        etReplyText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The trimmed length is used so that whitespace alone does not enable Post or
                // Clear.
                boolean enabled = etReplyText.getText().toString().trim().length() > 0;
                btnPost.setEnabled(enabled);
                btnClear.setEnabled(enabled);
            }
        });

        btnClear.setOnClickListener(v -> {
            // After confirmation the text and any attached reply photos are cleared. Setting empty
            // text triggers the watcher, which disables both buttons again.
            AlertDialogs.alert(TopicActivity.this, "Clear", "Do you want to clear your reply and photos?", (dialog, which) -> {
                etReplyText.setText("");
                if (userRepliesUriList.size() > 0) {
                    ll_attachedReplyPhotos.removeAllViews();
                    userRepliesUriList.clear();
                }
            });
        });

        btnPost.setOnClickListener(v -> postReply());
        // Clear starts disabled and becomes enabled only once the reply has non-blank text.
        btnClear.setEnabled(false);

        // Likes toggle. The button is disabled while the request runs, so repeated taps cannot
        // overlap. Current membership is read fresh from the server, and the write uses arrayUnion
        // or arrayRemove for just this email, which leaves other users' entries untouched.
        btnLike.setOnClickListener(v -> {
            if (FSManager.signedInUser == null) {
                SnackbarUtils.showSnackBar(this, "Cannot like post. Login to forums to like posts first");
                return;
            }
            btnLike.setEnabled(false);
            topicRef.get().addOnSuccessListener(documentSnapshot -> {
                List<String> likedByEmails;
                // A document without a likedBy field counts as having no likes, so the first tap
                // likes the topic.
                if (documentSnapshot.contains("likedBy")) {
                    likedByEmails = (List<String>) documentSnapshot.get("likedBy");
                } else {
                    likedByEmails = new ArrayList<>();
                }
                String action;
                if (likedByEmails.contains(FSManager.signedInUser.email)) {
                    likedByEmails.remove(FSManager.signedInUser.email);
                    action = "unliked";
                } else {
                    likedByEmails.add(FSManager.signedInUser.email);
                    action = "liked";
                }

                // Effectively-final copies so the completion lambda can capture them. On success
                // the local list replaces topic.likedBy before the count is redrawn.
                String likeAction = action;
                List<String> likedByList = likedByEmails;
                topicRef.update("likedBy", "liked".equals(likeAction) ? FieldValue.arrayUnion(FSManager.signedInUser.email) : FieldValue.arrayRemove(FSManager.signedInUser.email)).addOnCompleteListener(task -> {
                    btnLike.setEnabled(true);
                    if (task.isSuccessful()) {
                        if (topic != null) topic.likedBy = likedByList;
                        updateNumLikes();
                        SnackbarUtils.showSnackBar(this, "Topic " + likeAction + " successfully");
                    } else {
                        SnackbarUtils.showSnackBar(this, "Failed to like topic");
                    }
                });
            }).addOnFailureListener(e -> {
                btnLike.setEnabled(true);
                SnackbarUtils.showSnackBar(this, "Failed to like topic");
            });
        });

        // Reply photos need storage read permission. The rationale dialog is shown only when the
        // platform asks for it, and the permission result reopens the flow using the reply-photo
        // request code.
        btnAttachPhotos.setOnClickListener(v -> {
            if (ContextCompat.checkSelfPermission(this,
                    Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    AlertDialogs.alert(this, "Read From External Storage Permission Required",
                            "This app needs to read data from your device storage for this lease (for example, checks for any attached documents)." +
                                    "<br><br>Would you like to grant permission?", (dialog, which) ->
                                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, RC_REQUEST_READ_EXTERNAL_STORAGE_PERMISSION_USER_PHOTOS));
                } else {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, RC_REQUEST_READ_EXTERNAL_STORAGE_PERMISSION_USER_PHOTOS);
                }
            } else {
                // The limit is checked before the picker opens. addImageToAttachments checks it
                // again for each picked image.
                if (userRepliesUriList.size() >= ForumManager.StorageManager.MAX_USER_REPLY_IMAGES_UPLOAD_LIMIT) {
                    SnackbarUtils.showSnackBar(this, "Maximum photo limit reached");
                } else {
                    // The picker pauses this activity, and onStart runs when it returns. This flag
                    // keeps the reply panel open during that round trip.
                    skipHideReply = true;
                    Utils.openMultiJPEGImageFileChooser(this, RC_SELECT_PHOTO_USER_REPLY);
                }
            }
        });

        ivScrollDown.setOnClickListener(v -> {
            scrollView.setSmoothScrollingEnabled(true);
            // Posted to the scroll view so that it runs after layout. The app bar collapses first,
            // then the view scrolls to 50 px past the bottom of the reply list.
            scrollView.post(() -> {
                appbar.setExpanded(false, true);
                scrollView.smoothScrollTo(0, recycler.getBottom() + 50);
            });
        });

        // Toggles the reply panel. It checks, in order, that the user is signed in, that the topic
        // is open and that the user is not banned.
        ll_hdrReplyBody.setOnClickListener(v -> {
            if (FSManager.signedInUser == null) {
                SnackbarUtils.showSnackBar(this, "Cannot reply. Please login to forums before posting replies");
                return;
            }

            if (closedTopic) {
                SnackbarUtils.showSnackBar(this, "Topic is closed");
            } else {
                if (FSManager.signedInUser.banned) {
                    String title = "Unable to Create Post";
                    String msg = "You cannot post in the PLM Forums because you have been banned. Normally this happens due to inappropriate posts/replies that you have posted in the forum. You may appeal this decision by writing to support@forum.example.";
                    AlertDialogs.alert(TopicActivity.this, title, msg);
                    return;
                }
                if (replySectionClosed) {
                    showReplyBody();
                } else
                    hideReplyBody();
            }
        });

        // When the screen is opened from a notification, a simulated tap on the scroll-down arrow
        // one second later brings the replies into view after the content has had time to load.
        if (topicIntent.hasExtra("fromNotification")) {
            new Handler().postDelayed(() -> ivScrollDown.performClick(), 1000);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case RC_SELECT_PHOTO_TOPIC:
                if (resultCode == RESULT_OK) {
                    // Counts the picked images for the confirmation text. For example, 3 images
                    // give "You selected 3 photos(s)".
                    int numPhotosToUpload = 0;

                    if (data.getData() != null) {
                        //single photo selected
                        numPhotosToUpload = 1;
                    } else if (data.getClipData() != null) {
                        numPhotosToUpload = data.getClipData().getItemCount();
                    }

                    int finalNumPhotosToUpload = numPhotosToUpload;
                    if (finalNumPhotosToUpload > 0) {
                        AlertDialogs.alert(this, "Upload Photos", "You selected " + finalNumPhotosToUpload + " photos(s). Would you like to upload the selected photo(s)?", (dialog, which) -> {
                            showProgressDialog("Uploading photos...");
                            List<Uri> uriListToUpload = new ArrayList<>();
                            boolean hasPhotosToUpload = true;
                            if (data.getData() != null) {
                                Uri uri = data.getData();
                                // addImageToAttachments returns false once the topic limit is
                                // reached, so only the accepted URIs are uploaded.
                                if (addImageToAttachments(topicPhotoUriList, uri, ForumManager.StorageManager.MAX_TOPIC_IMAGES_UPLOAD_LIMIT, ll_attachedTopicPhotos))
                                    uriListToUpload.add(uri);
                            } else if (data.getClipData() != null && data.getClipData().getItemCount() > 0) {
                                ClipData cd = data.getClipData();
                                for (int i = 0; i < cd.getItemCount(); i++) {
                                    Uri uri = cd.getItemAt(i).getUri();
                                    if (addImageToAttachments(topicPhotoUriList, uri, ForumManager.StorageManager.MAX_TOPIC_IMAGES_UPLOAD_LIMIT, ll_attachedTopicPhotos))
                                        uriListToUpload.add(uri);
                                }
                            } else {
                                hasPhotosToUpload = false;
                            }
                            if (hasPhotosToUpload && !uriListToUpload.isEmpty()) {
                                //upload images to user's firebase repository
                                ForumManager.StorageManager.postPhotos(ForumManager.StorageManager.POST_TYPE.TOPIC_POST, topicId, topic.photosList, uriListToUpload, uploadedList -> {
                                    //update photo list in the topic document to reflect the latest photo upload
                                    if (uploadedList.size() > 0) {
                                        topic.photosList.addAll(uploadedList);
                                        ForumManager.updateTopicPhotoList(topicId, topic.photosList, new FSManager.OnReadyCallback<Void>() {
                                            @Override
                                            public void onSuccess(Void data) {
                                                Log.d(TAG, "onSuccess: " + uploadedList.size());
                                                hideProgressDialog();
                                                // Partial success is detected by comparing counts.
                                                // For example, 3 URIs sent and 2 names returned give
                                                // "Some photos failed to upload".
                                                if (uploadedList.size() == uriListToUpload.size()) {
                                                    SnackbarUtils.showSnackBar(TopicActivity.this, "Photos uploaded successfully");
                                                } else {
                                                    SnackbarUtils.showSnackBar(TopicActivity.this, "Some photos failed to upload");
                                                }
                                            }

                                            @Override
                                            public void onFailure(String e) {
                                                Log.d(TAG, "onFailure: " + e);
                                                hideProgressDialog();
                                                SnackbarUtils.showSnackBar(TopicActivity.this, "Failed to update photos");
                                            }
                                        });
                                    } else {
                                        hideProgressDialog();
                                        SnackbarUtils.showSnackBar(this, "Photos failed to upload");
                                    }
                                });

                                // The strip is shown as soon as the upload starts, because the
                                // thumbnails were already added above.
                                ll_attachedPhotosParent.setVisibility(View.VISIBLE);

                            } else {
                                hideProgressDialog();
                                SnackbarUtils.showSnackBar(this, "Nothing to upload...");
                            }
                        });
                    }
                }
                break;

            case RC_SELECT_PHOTO_USER_REPLY:
                if (resultCode == RESULT_OK) {
                    // Reply photos are only attached locally here. postReply uploads them after
                    // the reply itself has been created.
                    if (data.getData() != null) {
                        //single photo selected
                        addImageToAttachments(userRepliesUriList, data.getData(), ForumManager.StorageManager.MAX_USER_REPLY_IMAGES_UPLOAD_LIMIT, ll_attachedReplyPhotos);
                    } else if (data.getClipData() != null) {
                        ClipData cd = data.getClipData();
                        for (int i = 0; i < cd.getItemCount(); i++) {
                            ClipData.Item item = cd.getItemAt(i);
                            addImageToAttachments(userRepliesUriList, item.getUri(), ForumManager.StorageManager.MAX_USER_REPLY_IMAGES_UPLOAD_LIMIT, ll_attachedReplyPhotos);
                        }
                    }
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Enforces the limit, then adds a thumbnail and records the URI. Returns true only if the
     * image was added. For example, with a limit of 4 and 4 URIs already in the list, it shows a
     * toast and returns false. The view tag holds the URI, so tapping and confirming removes
     * exactly that entry from the same list and layout.
     */
    private boolean addImageToAttachments(List<Uri> list, Uri uri, int uploadLimit, LinearLayout llAttachedPhotos) {
        if (list.size() >= uploadLimit) {
            Toast.makeText(this, "Maximum photo limit reached", Toast.LENGTH_SHORT).show();
            return false;
        }
        ImageView ivPhoto = (ImageView) getLayoutInflater().inflate(R.layout.layout_imageview_topicdialog, llAttachedPhotos, false);
        llAttachedPhotos.addView(ivPhoto);
        Picasso.get().load(uri).fit().into(ivPhoto);

        ivPhoto.setTag(uri);
        ivPhoto.setOnClickListener(v -> {
            AlertDialogs.alert(this, "Remove Photo", "Do you want to remove this photo from list of attachments?", (dialog, which) -> {
                list.remove((Uri) v.getTag());
                llAttachedPhotos.removeView(v);
            });
        });

        //add file to image upload repository to be used to upload images to firestore
        list.add(uri);
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case RC_REQUEST_READ_EXTERNAL_STORAGE_PERMISSION_TOPIC_PHOTOS:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Utils.openMultiJPEGImageFileChooser(this, RC_SELECT_PHOTO_TOPIC);
                }
                break;

            case RC_REQUEST_READ_EXTERNAL_STORAGE_PERMISSION_USER_PHOTOS:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Utils.openMultiJPEGImageFileChooser(this, RC_SELECT_PHOTO_USER_REPLY);
                }
                break;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.topicactivity_menu, menu);
        this.menu = menu;
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        if (menu != null) {
            //force the menu item icons to be shown
            if (menu.getClass().getSimpleName().equals("MenuBuilder")) {
                try {
                    Method m = menu.getClass().getDeclaredMethod(
                            "setOptionalIconsVisible", Boolean.TYPE);
                    if (m != null) {
                        m.setAccessible(true);
                        m.invoke(menu, true);
                    }
                } catch (NoSuchMethodException e) {
                    Log.e(TAG, "onMenuOpened", e);
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }

            // Item visibility is recomputed every time the menu is about to be shown, which picks
            // up state that changed since the last time.
            updateMenuItems();

        }
        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * Applies the permission rules. Signed-out users get every action disabled or hidden. The
     * author always sees delete and never sees flag. On an open topic the author sees edit and add
     * photos before the edit window ends and close after it. On a closed topic the author sees
     * none of these. Other users see only flag, unless they have already flagged. The subscription
     * title and icon are set only for signed-in users.
     */
    private void updateMenuItems() {
        if (menu == null) return;
        MenuItem flagPost = menu.findItem(R.id.action_flag_content),
                closeTopic = menu.findItem(R.id.action_close_topic),
                deletePost = menu.findItem(R.id.action_delete_post),
                topicNotificationSubscription = menu.findItem(R.id.action_unsubscribe);

        topicNotificationSubscription.setTitleCondensed("Subscribe to receive notifications about this post");
        //If the user is not logged in disable the following actions, otherwise grant permissions
        //based on whether the user is the topic author
        if (FSManager.signedInUser == null) {
            flagPost.setEnabled(false);
            closeTopic.setVisible(false);
            deletePost.setVisible(false);
            topicNotificationSubscription.setEnabled(false);
            setTopicActionsVisible(menu, false);
            return;
        } else {
            // Authorship is decided by comparing topicAuthorId with the signed-in user's document
            // id.
            if (topicAuthorId.equals(FSManager.signedInUser.documentSnapshot.getId())) {
                deletePost.setVisible(true);
                flagPost.setVisible(false);
                if (closedTopic) {
                    tvTopicClosed.setVisibility(View.VISIBLE);
                    setTopicActionsVisible(menu, false);
                    closeTopic.setVisible(false);
                } else {
                    tvTopicClosed.setVisibility(View.GONE);
                    // For example, an author viewing a 2-hour-old topic with no replies sees edit
                    // and add photos but not close. After the first reply this reverses.
                    setTopicActionsVisible(menu, !dayPassedSinceTopicPostDateOrAtLeast1ReplyExists);
                    closeTopic.setVisible(dayPassedSinceTopicPostDateOrAtLeast1ReplyExists);
                }

            } else {
                deletePost.setVisible(false);
                flagPost.setVisible(!userFlaggedPost);
                closeTopic.setVisible(false);
                setTopicActionsVisible(menu, false);
            }
        }

        // The title wording matters: action_unsubscribe decides whether to subscribe by checking
        // that the title starts with "Receive notifications".
        topicNotificationSubscription.setTitle(FSMessaging.isSubscribedToTopic(topicId)
                ? "Stop receiving notifications about this topic"
                : "Receive notifications about this topic");

        if (FSMessaging.isSubscribedToTopic(topicId))
            topicNotificationSubscription.setIcon(R.drawable.unsubscribe);
        else
            topicNotificationSubscription.setIcon(R.drawable.subscribe);
    }

    /**
     * Edit and add photos are always shown or hidden together.
     */
    private void setTopicActionsVisible(Menu menu, boolean bool) {
        MenuItem editPost = menu.findItem(R.id.action_edit_post),
                addPhotos = menu.findItem(R.id.action_add_photos);
        editPost.setVisible(bool);
        addPhotos.setVisible(bool);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;

            case R.id.action_add_photos:
                // The limit is checked before any permission prompt, so a full topic never opens
                // the picker.
                if (topicPhotoUriList.size() >= ForumManager.StorageManager.MAX_TOPIC_IMAGES_UPLOAD_LIMIT) {
                    SnackbarUtils.showSnackBar(this, "Maximum photo limit reached");
                    return true;
                }

                if (ContextCompat.checkSelfPermission(this,
                        Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                        AlertDialogs.alert(this, "Read From External Storage Permission Required",
                                "This app needs to read data from your device storage for this lease (for example, checks for any attached documents)." +
                                        "<br><br>Would you like to grant permission?", (dialog, which) ->
                                        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, RC_REQUEST_READ_EXTERNAL_STORAGE_PERMISSION_TOPIC_PHOTOS));
                    } else {
                        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, RC_REQUEST_READ_EXTERNAL_STORAGE_PERMISSION_TOPIC_PHOTOS);
                    }
                } else {
                    Utils.openMultiJPEGImageFileChooser(this, RC_SELECT_PHOTO_TOPIC);
                }
                return true;

            case R.id.action_close_topic:
                AlertDialogs.alert(this, "Close Topic",
                        "Are you sure you want to close this post?" +
                                "<br><br><small><b>Please Note</b>: Closing off a topic won't allow any more replies and this action cannot be undone.</small>", (dialog, which) -> {
                    // Local state changes only after Firestore confirms. The item is hidden, and
                    // closedTopic now blocks the reply panel.
                    showProgressDialog("Closing topic...");
                    FSManager.getDbInstance().collection("topics").document(topicId).update("closed", true)
                            .addOnSuccessListener(aVoid -> {
                                closedTopic = true;
                                item.setVisible(false);
                                tvTopicClosed.setVisibility(View.VISIBLE);
                                hideProgressDialog();
                                SnackbarUtils.showSnackBar(this, "Topic has been closed successfully");
                            })
                            .addOnFailureListener(e -> {
                                hideProgressDialog();
                                SnackbarUtils.showSnackBar(this, "Failed to close topic");
                            });
                });

                return true;

            case R.id.action_delete_post:
                // topic must be loaded because its photosList and textIdRef are needed for the
                // cleanup.
                if (topic == null) {
                    SnackbarUtils.showSnackBar(this, "Wait for the topic to load first");
                    return true;
                }
                AlertDialogs.alert(this, "Delete Topic", "Are you sure you want to delete this post?" +
                        "<br><br><small><b>Please Note</b>: Deleting a topic permanently deletes all topic content and user replies (including images) and this action cannot be undone.</small>", (dialog, which) -> {
                    showProgressDialog("Deleting post...");
                    // Deletion order: topic photos first, then every reply of this topic with its
                    // photos, then the topic document, then its text document. This reply query
                    // has no blocked filter, so blocked replies are removed as well.
                    ForumManager.StorageManager.deleteTopicPhotos(topicId, topic.photosList);
                    FSManager.getDbInstance().collection("replies").whereEqualTo("topicIdRef", topicId).get().addOnSuccessListener(queryDocumentSnapshots -> {
                        //delete each reply that's associated with the topic
                        for (DocumentSnapshot documentSnapshot : queryDocumentSnapshots.getDocuments()) {
                            ForumManager.StorageManager.deleteReplyPhotos(documentSnapshot.getReference().getId());
                            documentSnapshot.getReference().delete();
                        }

                        //delete the topic itself and then the topic text after all replies have been deleted
                        FSManager.getDbInstance().collection("topics").document(topicId)
                                .delete()
                                .addOnSuccessListener(aVoid -> {
                                    topic.textIdRef.delete();
                                    // The progress dialog is reused for the final message. It
                                    // stays on screen for 2 seconds until the activity finishes
                                    // with a refresh request.
                                    showProgressDialog("Topic post deleted");
                                    new Handler().postDelayed(() -> {
                                        finishWithTopicsRefreshRequest();
                                    }, 2000);
                                })
                                .addOnFailureListener(e -> {
                                    hideProgressDialog();
                                    SnackbarUtils.showSnackBar(this, "Failed to delete topic");
                                });

                    }).addOnFailureListener(e -> {
                        hideProgressDialog();
                        SnackbarUtils.showSnackBar(this, "Failed to delete topic");
                    });
                });

                return true;

            case R.id.action_edit_post:
                // Editing needs the loaded text, because the dialog is prefilled with it.
                if (topicPostText == null) {
                    SnackbarUtils.showSnackBar(this, "Wait for the topic to load first");
                    return true;
                }

                showProgressDialog("Loading topic...");
                ForumManager.getCategories(new ForumManager.OnGetCategoriesCallback() {
                    @Override
                    public void onSuccess(LinkedHashMap<String, Category> data) {
                        hideProgressDialog();
                        // The dialog receives the categories, the current topic and its text. Its
                        // callback hands back the new text and any newly attached photo URIs.
                        AddOrEditTopicDialogFragment.newInstance(data, topic, topicPostText, (s, category, topicText, newPhotoUriList) -> {
                            showProgressDialog("Saving topic...");
                            ForumManager.updateTopicText(topic, topicText, new FSManager.OnReadyCallback<Void>() {
                                @Override
                                public void onSuccess(Void data) {
                                    // The local copy and the rendered text are updated only after
                                    // the save succeeds.
                                    topicPostText = topicText;
                                    tvPostText.setText(Html.fromHtml(topicText));

                                    //upload all new photos that were attached, if any
                                    if (newPhotoUriList.size() > 0) {
                                        showProgressDialog("Uploading photos...");
                                        ForumManager.StorageManager.postPhotos(ForumManager.StorageManager.POST_TYPE.TOPIC_POST, topic.id, topic.photosList, newPhotoUriList, uploadedList -> {
                                            // The uploaded names are appended before the full
                                            // photo list is written to the topic document.
                                            topic.photosList.addAll(uploadedList);
                                            ForumManager.updateTopicPhotoList(topicId, topic.photosList, new FSManager.OnReadyCallback<Void>() {
                                                @Override
                                                public void onSuccess(Void data) {
                                                    // Thumbnails for the new photos are added only after
                                                    // the list update succeeds. They still go through
                                                    // the topic limit check.
                                                    for (Uri uri : newPhotoUriList) {
                                                        addImageToAttachments(topicPhotoUriList, uri, ForumManager.StorageManager.MAX_TOPIC_IMAGES_UPLOAD_LIMIT, ll_attachedTopicPhotos);
                                                    }
                                                    hideProgressDialog();
                                                    SnackbarUtils.showSnackBar(TopicActivity.this, "Topic saved successfully");
                                                }

                                                @Override
                                                public void onFailure(String e) {
                                                    hideProgressDialog();
                                                    SnackbarUtils.showSnackBar(TopicActivity.this, "Failed to update photo list");
                                                }
                                            });
                                        });
                                    } else {
                                        hideProgressDialog();
                                        SnackbarUtils.showSnackBar(TopicActivity.this, "Topic saved successfully");
                                    }
                                }

                                @Override
                                public void onFailure(String e) {
                                    hideProgressDialog();
                                    SnackbarUtils.showSnackBar(TopicActivity.this, "Failed to save topic: " + e);
                                }
                            });
                        }).show(getSupportFragmentManager(), "Edit Topic");
                    }

                    @Override
                    public void onFailure(String e) {
                        hideProgressDialog();
                        SnackbarUtils.showSnackBar(TopicActivity.this, "Failed to load topic: " + e);
                    }
                });
                return true;

            case R.id.action_flag_content:
                // Re-reads redFlaggedBy, appends this user's email if it is absent and writes back
                // the whole list. The cast assumes the field exists on the document.
                AlertDialogs.alert(this, "Flag Post", "Do you really want to flag this topic as inappropriate?", (dialog, which) -> {
                    DocumentReference topicReference = FSManager.getDbInstance().collection("topics").document(topicId);
                    topicReference.get().addOnSuccessListener(documentSnapshot -> {
                        List<String> redFlaggedUsersList = (List<String>) documentSnapshot.get("redFlaggedBy");
                        // The membership check stops the same user from being counted twice.
                        if (!redFlaggedUsersList.contains(FSManager.signedInUser.email)) {
                            redFlaggedUsersList.add(FSManager.signedInUser.email);
                            topicReference.update("redFlaggedBy", redFlaggedUsersList).addOnSuccessListener(aVoid -> {
                                SnackbarUtils.showSnackBar(this, "Topic flagged successfully");
                                if (menu != null) {
                                    // On success the flag action is disabled so the user cannot
                                    // flag the topic again from this screen.
                                    menu.findItem(R.id.action_flag_content).setEnabled(false);
                                }
                            });
                        } else {
                            SnackbarUtils.showSnackBar(this, "You already flagged this topic");
                        }
                    });
                });

                return true;

            case R.id.action_unsubscribe:
                // The current title decides the direction. This branch does not change the title,
                // so the menu picks up the new title through updateMenuItems the next time it is
                // prepared.
                if (item.getTitle().toString().startsWith("Receive notifications")) {
                    if (!FSMessaging.isSubscribedToTopic(topicId)) {
                        FSMessaging.subscribeToTopic(topicId);
                        SnackbarUtils.showSnackBar(this, "Subscribed to topic");
                        item.setIcon(R.drawable.unsubscribe);
                    } else {
                        SnackbarUtils.showSnackBar(this, "You are already subscribed to topic");
                    }


                } else {
                    // Unsubscribing needs confirmation, while subscribing happens at once.
                    AlertDialogs.alert(this, "Unsubscribe",
                            "Are you sure you want to unsubscribe?" +
                                    "<br><br><small><u><b>Please Note:</b></u> You will not receive future notifications to this topic replies if you choose to unsubscribe.</small>", (dialog, which) -> {
                        FSMessaging.unsubscribeToTopic(topicId);
                        item.setIcon(R.drawable.subscribe);
                        SnackbarUtils.showSnackBar(this, "Unsubscribed from topic");
                    });
                }

                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Sends the caller RESULT_OK with requestTopicsRefresh = true before finishing. Both the
     * deletion and missing-topic paths end here.
     */
    private void finishWithTopicsRefreshRequest() {
        Intent retIntent = new Intent();
        retIntent.putExtra("requestTopicsRefresh", true);
        setResult(RESULT_OK, retIntent);
        finish();
    }

    @Override
    protected void onStart() {
        super.onStart();
        Log.d(TAG, "onStart: ");
        if (!skipHideReply) {
            new Handler().postDelayed(this::hideReplyBody, 700);
        } else {
            skipHideReply = false;
        }
    }

    /**
     * The panel is moved by the measured body height plus 24 px. For example, a 300 px body moves
     * 324 px.
     */
    private int calcReplyBodyHeight() {
        return ll_replyBody.getMeasuredHeight() + 24;
    }

    /**
     * translationYBy is relative, so the replySectionClosed guard keeps the offset from adding up
     * over repeated calls. The arrow turns 180 degrees each time.
     */
    private void hideReplyBody() {
        if (replySectionClosed) return;
        ivExpand.animate().rotationBy(180).start();
        ll_replySection.animate().translationYBy(calcReplyBodyHeight());
        replySectionClosed = !replySectionClosed;
    }

    private void showReplyBody() {
        if (!replySectionClosed) return;
        // Moves the panel back by the same amount and focuses the reply field once the animation
        // ends, so the keyboard target is visible.
        ll_replySection.animate().translationYBy(-calcReplyBodyHeight()).withEndAction(() -> etReplyText.requestFocus());
        ivExpand.animate().rotationBy(180).start();
        replySectionClosed = !replySectionClosed;
    }

    /**
     * One dialog is reused, so a later call only swaps the message. Nothing is shown once the
     * activity is finishing or destroyed, because showing a dialog on a dead window fails. The
     * reply field is disabled while the dialog is up.
     */
    private void showProgressDialog(String message) {
        if (!isDestroyed() && !isFinishing()) {
            if (etReplyText != null)
                etReplyText.setEnabled(false);
            if (mProgressDialog == null) {
                mProgressDialog = new ProgressDialog(this);
            }

            mProgressDialog.setMessage(message);
            mProgressDialog.setCancelable(false);
            mProgressDialog.setCanceledOnTouchOutside(false);
            mProgressDialog.setIndeterminate(true);
            mProgressDialog.show();
        }
    }

    /**
     * Re-enables the reply field whether or not a dialog was showing.
     */
    private void hideProgressDialog() {
        if (etReplyText != null)
            etReplyText.setEnabled(true);
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    /**
     * The progress dialog is shown first and withdrawn if the topic has not loaded. Newlines
     * become <br>, so "a\nb" is stored as "a<br>b". After the reply is created, a notification
     * message goes out, and photos are uploaded under the new reply id before success handling.
     * That handling runs whatever the upload returns.
     */
    private void postReply() {
        showProgressDialog("Posting reply...");
        if (topic == null) {
            hideProgressDialog();
            SnackbarUtils.showSnackBar(this, "Failed to post reply. Please try again later");
            return;
        }
        String replyText = etReplyText.getText().toString().trim();
        String formattedReplyText = replyText.replace("\n", "<br>");
        ForumManager.postReply(topic.id, topic.postedBy_id, formattedReplyText, new ForumManager.OnPostReplyReadyCallback() {
            @Override
            public void onSuccess(Reply cachedReply) {
                FSMessaging.sendMessage(topicId, topic.title, FSManager.signedInUser.documentSnapshot.getId());

                //first upload any reply photo attachments, if any
                if (userRepliesUriList.size() > 0) {
                    showProgressDialog("Uploading photos...");
                    ForumManager.StorageManager.postPhotos(ForumManager.StorageManager.POST_TYPE.USER_REPLY, cachedReply.id, userRepliesUriList, list -> {
                        onPostReplySuccess(cachedReply);
                    });
                } else {  //otherwise, just process it without photos
                    onPostReplySuccess(cachedReply);
                }
            }

            @Override
            public void onFailure(String e) {
                hideProgressDialog();
                // The panel is collapsed on failure too, and the typed text is kept for another
                // try.
                hideReplyBody();
                SnackbarUtils.showSnackBar(TopicActivity.this, "Failed to post reply. Please try again later");
            }
        });
    }

    /**
     * Posting subscribes the user to the topic. A user who once unsubscribed is asked first
     * instead. The new reply is then appended to the adapter and the counters and input are reset.
     */
    private void onPostReplySuccess(Reply cachedReply) {
        //check to see if the user has unsubscribed to this topic before...if so, ask whether
        //the user wants to re-subscribe, otherwise ensure user is subscribed to the topic
        if (FSMessaging.hasUserUnsubscribed(topicId)) {
            AlertDialogs.alert(TopicActivity.this, "Subscribe to Topic", "In the past you have unsubscribed to this topic." + "Since you have posted a new reply, would you like to re-subscribe to this topic to receive notifications when a user posts a new reply? ", (dialog1, which1) -> {
                FSMessaging.subscribeToTopic(topicId);
            });
        } else {
            FSMessaging.subscribeToTopic(topicId);
        }

        //remove photobox below the reply, and add it as part of the reply adapter
        ll_attachedReplyPhotos.removeAllViews();
        ((ReplyEntryListAdapter) recycler.getAdapter()).addReply(cachedReply);
        hideProgressDialog();
        // The reply count is incremented locally instead of re-querying, and updateStats redraws
        // both labels.
        numReplies++;
        updateStats();
        etReplyText.setText("");
        userRepliesUriList.clear();
        SnackbarUtils.showSnackBar(TopicActivity.this, "Reply posted successfully");
        hideReplyBody();
    }

    /**
     * Shows "Like (?)" and the empty icon until both the topic and a signed-in user exist.
     * Otherwise the icon is filled when this user's email is in likedBy, and the count is the list
     * size.
     */
    private void updateNumLikes() {
        if (topic == null || FSManager.signedInUser == null) {
            btnLike.setText("Like (?)");
            btnLike.setCompoundDrawablesWithIntrinsicBounds(R.drawable.like_empty, 0, 0, 0);
        } else {
            int resId = topic.likedBy.contains(FSManager.signedInUser.email) ? R.drawable.like : R.drawable.like_empty;
            btnLike.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0);
            btnLike.setText("Like (" + topic.likedBy.size() + ")");
        }
    }

    /**
     * Both labels come from topicViews and numReplies. For example, 12 views and 3 replies give
     * "Views: 12 | Replies: 3" and "User Replies (3)".
     */
    private void updateStats() {
        tvPostStats.setText("Views: " + topicViews + " | Replies: " + numReplies);
        tvReplies.setText("User Replies (" + numReplies + ")");
    }
}
