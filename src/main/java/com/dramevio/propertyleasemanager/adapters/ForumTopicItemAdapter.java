/*
 * Shows forum topics as fixed-width cards and reports a tap as the topic id together with its
 * category name. onBindViewHolder hands each Topic to ViewHolder.bind, which at once fills in the
 * fields the topic already holds. It then starts four reads: the body text, the author name, the
 * reply count and the category. The holder keeps its current topic in boundTopic, and every
 * callback that writes to a view checks it first, because a recycled holder may be rebound to
 * another topic before an earlier read finishes.
 */
package com.dramevio.propertyleasemanager.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dramevio.propertyleasemanager.R;
import com.dramevio.propertyleasemanager.business.TypefaceUtil;
import com.dramevio.propertyleasemanager.business.firestore.FSManager;
import com.dramevio.propertyleasemanager.business.firestore.ForumManager;
import com.dramevio.propertyleasemanager.business.firestore.model.Topic;
import com.dramevio.propertyleasemanager.business.utils.DateTimeUtils;

import java.util.List;

public class ForumTopicItemAdapter extends RecyclerView.Adapter<ForumTopicItemAdapter.ViewHolder> {

    /**
     * Width given to each card's layout params. The height always wraps its content.
     */
    private final int cardWidth;
    private final List<Topic> topics;
    private final TopicActionListener topicActionListener;

    public ForumTopicItemAdapter(List<Topic> topics,
                                 int cardWidth, TopicActionListener topicActionListener) {
        this.topics = topics;
        this.cardWidth = cardWidth;
        this.topicActionListener = topicActionListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.layout_cardview_topic, parent, false);
        TypefaceUtil.set(v);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.bind(topics.get(position));
    }

    @Override
    public int getItemCount() {
        return topics.size();
    }

    /**
     * Not static, so bind can reach the adapter's cardWidth and topicActionListener.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ll_container) FrameLayout ll_container;
        @BindView(R.id.tvTopicTitle) TextView tvTopicTitle;
        @BindView(R.id.tvTopicText) TextView tvTopicText;
        @BindView(R.id.tvPostedBy) TextView tvPostedBy;
        @BindView(R.id.tvDatePosted) TextView tvDatePosted;
        @BindView(R.id.tvViews) TextView tvViews;
        @BindView(R.id.tvLikes) TextView tvLikes;
        @BindView(R.id.tvReplies) TextView tvReplies;

        /**
         * The topic of the latest bind. Callbacks compare it by reference with the topic they were
         * started for and drop their result when the two differ.
         */
        private Topic boundTopic;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @SuppressLint("SetTextI18n")
        public void bind(Topic topic) {
            boundTopic = topic;
            // Cleared first so a recycled card cannot open the previous topic. The card becomes
            // clickable only after the category read succeeds.
            ll_container.setOnClickListener(null);
            tvTopicTitle.setText(topic.title);
            // The poster id is shown until the author name arrives.
            tvPostedBy.setText(topic.postedBy_id);
            tvDatePosted.setText(DateTimeUtils.toDate_Short(topic.date_posted));
            tvLikes.setText(topic.getNumLikes() + "");
            tvViews.setText(topic.views +"");
            // The topic body is stored in a separate document and is rendered as HTML with
            // clickable links. A null snapshot, missing text or a failed read shows an italic
            // error line instead.
            topic.textIdRef.get()
                    .addOnSuccessListener(snapshot -> {
                        if (boundTopic != topic) return;
                        String htmlText = snapshot != null ? snapshot.getString("text") : null;
                        if (htmlText != null) {
                            // Html.fromHtml turns the stored markup into styled text, and
                            // LinkMovementMethod lets the links inside it be tapped.
                            tvTopicText.setText(Html.fromHtml(htmlText));
                            tvTopicText.setLinksClickable(true);
                            tvTopicText.setMovementMethod(LinkMovementMethod.getInstance());
                            tvTopicText.setVisibility(View.VISIBLE);
                        } else
                            tvTopicText.setText(Html.fromHtml("<i>Failed to load topic. Please try again later.</i>"));
                    })
                    .addOnFailureListener(e -> {
                        if (boundTopic == topic)
                            tvTopicText.setText(Html.fromHtml("<i>Failed to load topic. Please try again later.</i>"));
                    });
            topic.getAuthorName(new Topic.OnGetAuthorNameReadyCallback() {
                @Override
                public void onSuccess(String authorName) {
                    // The name is stored on the topic even when the holder has since moved on, so
                    // the Topic object keeps it.
                    topic.author = authorName;
                    if (boundTopic == topic)
                        tvPostedBy.setText(topic.author);
                }

                @Override
                public void onFailure(String error) {
                    // A failed read stores "-" on the topic as its author and shows that.
                    topic.author = "-";
                    if (boundTopic == topic)
                        tvPostedBy.setText(topic.author);
                }
            });
            // When the count cannot be read, the replies view shows "-".
            topic.getNumReplies(new Topic.OnGetNumRepliesReadyCallback() {
                @Override
                public void onSuccess(int numReplies) {
                    if (boundTopic == topic)
                        tvReplies.setText(numReplies + "");
                }

                @Override
                public void onFailure(String error) {
                    if (boundTopic == topic)
                        tvReplies.setText("-");
                }
            });
            ForumManager.getCategory(topic.category_id, new FSManager.OnReadyCallback<String>() {
                @Override
                public void onSuccess(String category) {
                    // The click listener passes the category name read here together with the
                    // topic id.
                    if (boundTopic == topic)
                        ll_container.setOnClickListener(view -> topicActionListener.onTopicClicked(topic.id, category));
                }

                @Override
                public void onFailure(String error) {
                    // The toast is shown whatever topic the holder now holds. This topic's card
                    // gets no click listener after the failure.
                    Toast.makeText(itemView.getContext(), "Failed to acquire category, please try again later",
                            Toast.LENGTH_SHORT).show();
                }
            });
            // Replaced on every bind. Each card gets the width passed to the adapter and a height
            // that wraps its content.
            itemView.setLayoutParams(new FrameLayout.LayoutParams(cardWidth,
                    FrameLayout.LayoutParams.WRAP_CONTENT));
        }

    }

    /**
     * Receives the topic id and the category name read for it when a card is tapped.
     */
    public interface TopicActionListener {
        void onTopicClicked(String id, String category);
    }

}
