/*
 * Shows the landlords' forum: the signed-in member's stats and, for each category, a block of its
 * latest topics. onCreate shows the login state, logs in silently with the device's last Google
 * account, loads the topics, and may open a topic named in the intent. FSManager.signedInUser is
 * shared state, read by updateLoginState and newTopic and refreshed through loginCallback.
 * categoryBlocks is rebuilt on each load and lets a newly posted topic go straight into its
 * category's list. Returning from sign-in logs in, and returning from a topic reloads the stats
 * and the topics.
 */
package com.dramevio.propertyleasemanager.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dramevio.propertyleasemanager.R;
import com.dramevio.propertyleasemanager.activities.dialogs.AddOrEditTopicDialogFragment;
import com.dramevio.propertyleasemanager.adapters.TopicEntryListAdapter;
import com.dramevio.propertyleasemanager.business.AlertDialogs;
import com.dramevio.propertyleasemanager.business.TypefaceUtil;
import com.dramevio.propertyleasemanager.business.firestore.FSManager;
import com.dramevio.propertyleasemanager.business.firestore.ForumManager;
import com.dramevio.propertyleasemanager.business.firestore.model.Category;
import com.dramevio.propertyleasemanager.business.firestore.model.Topic;
import com.dramevio.propertyleasemanager.business.utils.DateTimeUtils;
import com.dramevio.propertyleasemanager.business.utils.SnackbarUtils;
import com.dramevio.propertyleasemanager.business.utils.Utils;
import com.dramevio.propertyleasemanager.databinding.LayoutForumTopicsBinding;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The landlords' community forum: the signed-in member's stats and, per category, its latest
 * topics. Topics open in TopicActivity and the FAB posts a new one.
 * <p>
 * Intent Extras (both optional, from the dashboard's topic cards)
 * <ul>
 * <li>String > <b>"topicId"</b> > a topic to open straight away</li>
 * <li>String > <b>"category"</b> > that topic's category name</li>
 * </ul>
 */
public class LandlordsCommunityForumActivity extends AppCompatActivity {

    /**
     * Result code for the Google sign-in screen. onActivityResult completes the forum login with
     * it.
     */
    private static final int RC_SIGN_IN = 1000;
    /**
     * TopicEntryListAdapter starts topics with this code too.
     */
    private static final int RC_VIEW_TOPIC = 1001;

    @BindView(R.id.rootView) CoordinatorLayout rootView;
    @BindView(R.id.collapsingToolbar) CollapsingToolbarLayout collapsingToolbar;
    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.btnLogin) Button btnLogin;
    @BindView(R.id.tvUsername) TextView tvUsername;
    @BindView(R.id.tvMemberSince) TextView tvMemberSince;
    @BindView(R.id.tvRepliesPosted) TextView tvRepliesPosted;
    @BindView(R.id.tvTopicsPosted) TextView tvTopicsPosted;
    @BindView(R.id.ivUser) ImageView ivUser;
    @BindView(R.id.app_bar_image) ImageView ivMainImg;
    @BindView(R.id.ll_topicsList) LinearLayout ll_topicsList;
    @BindView(R.id.scrollView) NestedScrollView scrollView;
    @BindView(R.id.fab) FloatingActionButton fab;

    /**
     * Each shown category's block by category id, so a posted topic goes into its list and its
     * "No posts" line goes.
     */
    private final Map<String, LayoutForumTopicsBinding> categoryBlocks = new HashMap<>();

    /**
     * Both outcomes refresh the stats through runOnUiThread, so the views are updated on the UI
     * thread whichever thread calls back. A failure also shows the error.
     */
    private final FSManager.UserAuthCallback loginCallback = new FSManager.UserAuthCallback() {
        @Override
        public void onSuccess(Void data) {
            runOnUiThread(() -> updateLoginState());
        }

        @Override
        public void onFailure(String error) {
            runOnUiThread(() -> {
                updateLoginState();
                SnackbarUtils.showSnackBar(LandlordsCommunityForumActivity.this, "Login failed: " + error);
            });
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_landlords_community_forum);
        ButterKnife.bind(this);
        TypefaceUtil.set(rootView);
        setSupportActionBar(toolbar);
        // The up arrow is handled by onSupportNavigateUp, which finishes.
        if (getSupportActionBar() != null) getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        collapsingToolbar.setTitle("Landlords Community Forum");
        collapsingToolbar.setExpandedTitleTypeface(TypefaceUtil.getBoldTypeface());
        collapsingToolbar.setCollapsedTitleTypeface(TypefaceUtil.getBoldTypeface());

        // The logged-out state shows first. loginCallback updates it if a silent or manual login
        // succeeds later.
        updateLoginState();
        // A Google account already signed in on this device is logged in to the forum silently.
        if (FSManager.signedInUser == null) {
            GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(this);
            if (account != null) FSManager.login(account, loginCallback);
        }
        // Starts Google sign-in with email requested. The account is handed to the forum login in
        // onActivityResult.
        btnLogin.setOnClickListener(v -> {
            GoogleSignInOptions options = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail().build();
            startActivityForResult(GoogleSignIn.getClient(this, options).getSignInIntent(), RC_SIGN_IN);
        });

        fab.setOnClickListener(v -> newTopic());
        Utils.applyScrollBehaviourToFab(scrollView, fab);

        // Loaded on every creation. loadTopics rebuilds the list from scratch, so reloading never
        // duplicates blocks.
        loadTopics();

        Intent intent = getIntent();
        // Only on first creation, so recreating the activity doesn't open the topic again. The
        // topic document is fetched by id, and the mere presence of "fromNotification" is
        // forwarded.
        if (savedInstanceState == null && intent.hasExtra("topicId")) {
            FSManager.getDbInstance().collection(ForumManager.COLLECTION_TOPICS).document(intent.getStringExtra("topicId"))
                    .get().addOnSuccessListener(documentSnapshot -> {
                        if (documentSnapshot.exists())
                            openTopic(new Topic(documentSnapshot), intent.getStringExtra("category"), intent.hasExtra("fromNotification"));
                        else SnackbarUtils.showSnackBar(this, "This topic is no longer available");
                    });
        }
    }

    /**
     * Opens a topic given by id. A notification names only the topic, so its author and its
     * category's title come from the stored topic, as the forum's rows get them, and the topic
     * opens at its replies.
     */
    private void openTopic(Topic topic, String category, boolean fromNotification) {
        // Each missing piece is fetched and the method calls itself again. For example, a
        // notification with no category makes three calls: author, then category title, then the
        // TopicActivity start. An author lookup failure uses "-" and carries on, but a category
        // lookup failure stops with a message.
        if (topic.author == null) {
            topic.getAuthorName(new Topic.OnGetAuthorNameReadyCallback() {
                @Override
                public void onSuccess(String authorName) {
                    topic.author = authorName;
                    openTopic(topic, category, fromNotification);
                }

                @Override
                public void onFailure(String errMsg) {
                    topic.author = "-";
                    openTopic(topic, category, fromNotification);
                }
            });
            return;
        }
        if (category == null) {
            ForumManager.getCategory(topic.category_id, new FSManager.OnReadyCallback<String>() {
                @Override
                public void onSuccess(String title) {
                    openTopic(topic, title, fromNotification);
                }

                @Override
                public void onFailure(String error) {
                    SnackbarUtils.showSnackBar(LandlordsCommunityForumActivity.this, "Failed to load the topic's category");
                }
            });
            return;
        }
        Intent topicIntent = Topic.createIntentFromTopic(this, topic, category);
        // Opened with RC_VIEW_TOPIC so onActivityResult reloads the forum when the member returns.
        if (fromNotification) topicIntent.putExtra("fromNotification", true);
        startActivityForResult(topicIntent, RC_VIEW_TOPIC);
    }

    private void updateLoginState() {
        // With nobody signed in, the stats show "-" and the login button appears. Otherwise they
        // come from the signed-in user's stored fields.
        if (FSManager.signedInUser == null) {
            tvUsername.setText("Not logged in");
            tvMemberSince.setText("Login to post topics and replies");
            tvTopicsPosted.setText("-");
            tvRepliesPosted.setText("-");
            btnLogin.setVisibility(View.VISIBLE);
        } else {
            tvUsername.setText(FSManager.signedInUser.getName());
            tvMemberSince.setText("Member since " + DateTimeUtils.toDate_Short(FSManager.signedInUser.dateCreated));
            tvTopicsPosted.setText(String.valueOf(FSManager.signedInUser.numTopicPosts));
            tvRepliesPosted.setText(String.valueOf(FSManager.signedInUser.numUserReplies));
            btnLogin.setVisibility(View.GONE);
        }
    }

    /**
     * One block per category in the forum's order, each with its newest topics and, when there
     * are more, a link that loads all of them.
     */
    private void loadTopics() {
        // On success the whole list and categoryBlocks are cleared and rebuilt, one block per
        // category in the map's order. A category missing from topicCount counts as 0. Nothing is
        // drawn if the activity is no longer valid.
        ForumManager.getCategoriesAndTopics(new ForumManager.OnGetCategoriesAndTopicsCallback() {
            @Override
            public void onSuccess(LinkedHashMap<String, Category> categories, LinkedHashMap<String, Integer> topicCount, ForumManager.ForumContent forumContent) {
                runOnUiThread(() -> {
                    if (!Utils.isActivityValid(LandlordsCommunityForumActivity.this)) return;
                    ll_topicsList.removeAllViews();
                    categoryBlocks.clear();
                    for (Category category : categories.values()) {
                        List<Topic> topics = forumContent.map.get(category.id);
                        Integer count = topicCount.get(category.id);
                        addCategoryBlock(category, topics, count == null ? 0 : count);
                    }
                });
            }

            @Override
            public void onFailure(String reason) {
                runOnUiThread(() -> SnackbarUtils.showSnackBar(LandlordsCommunityForumActivity.this, "Failed to load the forum topics"));
            }
        });
    }

    /**
     * Nested scrolling is off so the list scrolls with the outer scroll view. "View more" shows
     * only when the total is larger than the loaded list, for example 12 against 5. A click
     * fetches all of that category's topics, swaps in a new adapter and hides the link.
     */
    private void addCategoryBlock(Category category, List<Topic> topics, int totalTopics) {
        LayoutForumTopicsBinding block = LayoutForumTopicsBinding.inflate(getLayoutInflater(), ll_topicsList, true);
        TypefaceUtil.set(block.getRoot());
        block.tvCategoryTitle.setText(category.title);
        block.recycler.setLayoutManager(new LinearLayoutManager(this));
        block.recycler.setNestedScrollingEnabled(false);
        TopicEntryListAdapter adapter = new TopicEntryListAdapter(this, category.title, topics);
        block.recycler.setAdapter(adapter);
        categoryBlocks.put(category.id, block);
        block.tvNoPosts.setVisibility(topics.isEmpty() ? View.VISIBLE : View.GONE);

        block.tvViewMore.setVisibility(totalTopics > topics.size() ? View.VISIBLE : View.GONE);
        block.tvViewMore.setOnClickListener(v -> ForumManager.getTopics(category.id, new ForumManager.OnGetTopicsSuccessCallback() {
            @Override
            public void onSuccess(ForumManager.ForumContent content) {
                runOnUiThread(() -> {
                    TopicEntryListAdapter allTopics = new TopicEntryListAdapter(LandlordsCommunityForumActivity.this, category.title, content.map.get(category.id));
                    block.recycler.setAdapter(allTopics);
                    block.tvViewMore.setVisibility(View.GONE);
                });
            }

            @Override
            public void onFailure(String reason) {
                runOnUiThread(() -> SnackbarUtils.showSnackBar(LandlordsCommunityForumActivity.this, "Failed to load topics"));
            }
        }));
    }

    /**
     * Posting needs a signed-in member who isn't banned. The categories are fetched first so the
     * dialog can offer them.
     */
    private void newTopic() {
        if (FSManager.signedInUser == null) {
            SnackbarUtils.showSnackBar(this, "Please login to the forum before posting topics");
            return;
        }
        if (FSManager.signedInUser.banned) {
            AlertDialogs.alert(this, "Unable to Create Post", "You cannot post in the forum because you have been banned.");
            return;
        }
        ForumManager.getCategories(new ForumManager.OnGetCategoriesCallback() {
            @Override
            public void onSuccess(LinkedHashMap<String, Category> categories) {
                runOnUiThread(() -> AddOrEditTopicDialogFragment.newInstance(categories, null, (title, category, text, uriList) ->
                        ForumManager.postTopic(category.id, text, title, new ForumManager.OnPostTopicReadyCallback() {
                            @Override
                            public void onSuccess(Topic topic) {
                                // The author name is set locally because the new topic is added to
                                // the list without reloading. Photos upload only after posting,
                                // because they need the topic's id.
                                topic.author = FSManager.signedInUser.getName();
                                if (!uriList.isEmpty()) uploadTopicPhotos(topic, uriList);
                                runOnUiThread(() -> {
                                    LayoutForumTopicsBinding block = categoryBlocks.get(category.id);
                                    // The block may be missing if the chosen category isn't shown.
                                    // In that case only the stats and the message update.
                                    if (block != null) {
                                        ((TopicEntryListAdapter) block.recycler.getAdapter()).addTopic(topic);
                                        block.tvNoPosts.setVisibility(View.GONE);
                                    }
                                    updateLoginState();
                                    SnackbarUtils.showSnackBar(LandlordsCommunityForumActivity.this, "Topic posted");
                                });
                            }

                            @Override
                            public void onFailure(String error) {
                                runOnUiThread(() -> SnackbarUtils.showSnackBar(LandlordsCommunityForumActivity.this, "Failed to post topic: " + error));
                            }
                        })).show(getSupportFragmentManager(), "New Topic"));
            }

            @Override
            public void onFailure(String reason) {
                runOnUiThread(() -> SnackbarUtils.showSnackBar(LandlordsCommunityForumActivity.this, "Failed to load the forum categories"));
            }
        });
    }

    /**
     * Uploads the photos, appends the returned list to topic.photosList, then writes that list to
     * the stored topic. Success needs no UI change, and only a failure is reported.
     */
    private void uploadTopicPhotos(Topic topic, List<Uri> uriList) {
        ForumManager.StorageManager.postPhotos(ForumManager.StorageManager.POST_TYPE.TOPIC_POST, topic.id, uriList, uploadedList -> {
            topic.photosList.addAll(uploadedList);
            ForumManager.updateTopicPhotoList(topic.id, topic.photosList, new FSManager.OnReadyCallback<Void>() {
                @Override
                public void onSuccess(Void data) {
                }

                @Override
                public void onFailure(String error) {
                    runOnUiThread(() -> SnackbarUtils.showSnackBar(LandlordsCommunityForumActivity.this, "Failed to attach the photos"));
                }
            });
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case RC_SIGN_IN:
                try {
                    // getResult throws ApiException when sign-in failed or was cancelled. On
                    // success the forum login reports back through loginCallback.
                    GoogleSignInAccount account = GoogleSignIn.getSignedInAccountFromIntent(data).getResult(ApiException.class);
                    FSManager.login(account, loginCallback);
                } catch (ApiException e) {
                    SnackbarUtils.showSnackBar(this, "Sign-in failed");
                }
                break;
            case RC_VIEW_TOPIC:
                // TopicActivity sets a result only when its topic is gone; left with back, it sets
                // none, though its view and the member's replies changed the counts.
                updateLoginState();
                // Reloaded because a posted reply or a deleted topic changes the counts and lists
                // shown here.
                loadTopics();
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }
}
