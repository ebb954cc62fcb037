/*
 * Shows forum replies in a RecyclerView, one inflated reply row per item. Each row is filled from
 * its Reply and from two asynchronous lookups: attached photos from storage and the poster's user
 * document. Each ViewHolder counts its binds in bindGeneration, so callbacks that arrive after the
 * row was recycled for another reply are dropped. Tapping the like counter reads the reply
 * document, toggles the signed-in user's email in likedBy and writes the list back. The flag icon,
 * after a confirm dialog, adds that email to redFlaggedBy. New replies arrive through addReply,
 * which appends to the list and notifies the view.
 */
package com.dramevio.propertyleasemanager.adapters;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dramevio.propertyleasemanager.R;
import com.dramevio.propertyleasemanager.business.AlertDialogs;
import com.dramevio.propertyleasemanager.business.TypefaceUtil;
import com.dramevio.propertyleasemanager.business.firestore.FSManager;
import com.dramevio.propertyleasemanager.business.firestore.ForumManager;
import com.dramevio.propertyleasemanager.business.firestore.model.Reply;
import com.dramevio.propertyleasemanager.business.firestore.model.User;
import com.google.firebase.firestore.DocumentReference;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class ReplyEntryListAdapter extends RecyclerView.Adapter<ReplyEntryListAdapter.ViewHolder> {

    private Context mContext;
    /**
     * The constructor keeps the caller's list itself, not a copy, so addReply and the caller
     * change the same list that positions index into.
     */
    private List<Reply> replies;


    public ReplyEntryListAdapter(List<Reply> replies, Context context) {
        this.replies = replies;
        this.mContext = context;
    }

    @Override
    public ReplyEntryListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                               int viewType) {

        // attachToRoot is false so that RecyclerView attaches the row itself when it lays it out.
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_reply, parent, false);
        TypefaceUtil.set(view);
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(ReplyEntryListAdapter.ViewHolder holder, int position) {
        Reply reply = replies.get(position);
        holder.itemView.setTag(position);

        holder.bindReply(reply);
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.tvPostedBy)
        TextView tvPostedBy;

        @BindView(R.id.tvReplyText)
        TextView tvReplyText;

        @BindView(R.id.tvPostedOn)
        TextView tvPostedOn;

        @BindView(R.id.ll_attachedUserPhotosParent)
        LinearLayout ll_attachedUserPhotosParent;

        @BindView(R.id.ll_attachedUserPhotos)
        LinearLayout ll_attachedUserPhotos;

        @BindView(R.id.ivFlag)
        ImageView ivFlag;

        @BindView(R.id.tvLike)
        TextView tvLike;

        /**
         * Raised by one on each bindReply. The async callbacks capture the value from their own
         * bind and return early if it has changed: reply A binds with 1, the holder is recycled
         * for reply B with 2, and A's late photo callback sees 1 != 2 and does nothing.
         */
        private int bindGeneration;


        public ViewHolder(View view) {
            super(view);
            //Butterknife method to bind views with properties of ViewHolder Java Class
            ButterKnife.bind(this, view);
        }


        @Override
        public void onClick(View view) {
        }


        private void bindReply(Reply reply) {
            // Reset first, because a recycled holder still carries the previous reply's images and
            // the visible photo area.
            ll_attachedUserPhotosParent.setVisibility(View.GONE);
            ll_attachedUserPhotos.removeAllViews();
            final int generation = ++bindGeneration;
            tvReplyText.setText(Html.fromHtml(reply.text));
            tvPostedOn.setText(reply.getFullPostedOnDate());

            // The filled icon shows only when likedBy is non-null, a user is signed in and their
            // email is in the list; otherwise the empty icon shows.
            tvLike.setCompoundDrawablesWithIntrinsicBounds(
                    reply.likedBy != null && FSManager.signedInUser != null && reply.likedBy.contains(FSManager.signedInUser.email) ?
                            R.drawable.like_18_green : R.drawable.like_empty_18_green, 0, 0, 0);
            // Appending an empty string turns the count into text, so setText never reads the
            // number as a resource id.
            tvLike.setText(reply.getNumLikes() + "");

            // Each callback adds one image view and makes the photo area visible; if it is never
            // called, the area stays hidden from the reset above.
            ForumManager.StorageManager.getReplyPhotos(reply.id, (queryDocumentSnapshots) -> {
                if (generation != bindGeneration) {
                    return;
                }
                ll_attachedUserPhotosParent.setVisibility(View.VISIBLE);

                ImageView ivImage = (ImageView) LayoutInflater.from(mContext).inflate(R.layout.layout_imageview_topicdialog,
                        ll_attachedUserPhotos, false);
                ll_attachedUserPhotos.addView(ivImage);
                // fit() scales the image to the measured size of the image view.
                Picasso.get().load(queryDocumentSnapshots).fit().into(ivImage);
                // The Uri is stored as the view's tag so that the click handler can read it back
                // from the clicked view.
                ivImage.setTag(queryDocumentSnapshots);

                // Asks the system for any activity that can display an image of this Uri with
                // ACTION_VIEW.
                ivImage.setOnClickListener(_v -> {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setDataAndType((Uri) _v.getTag(), "image/*");
                    mContext.startActivity(intent);
                });
            });

            // The poster's name, the flag icon and the like click handler are set only once this
            // user document loads successfully.
            reply.postedBy_id.get().addOnSuccessListener((v) -> {
                if (generation != bindGeneration) {
                    return;
                }

                User postedBy = v.toObject(User.class);
                // without a signed-in user the reply is treated as own, so it cannot be flagged
                boolean postedByMe = FSManager.signedInUser == null ||
                        FSManager.signedInUser.email.equals(postedBy.email);

                // Gives the poster's name in bold, followed by ", You" in italics when the
                // signed-in user wrote the reply.
                String postedByForm = "<b>" + postedBy.getName() + "</b>" + (postedByMe ? ", <i>You</i>" : "");
                tvPostedBy.setText(Html.fromHtml(postedByForm));

                // Hidden for the user's own replies, when nobody is signed in, or when this user
                // has already flagged the reply.
                if (postedByMe || FSManager.signedInUser == null
                        || reply.redFlaggedBy.contains(FSManager.signedInUser.email)) {
                    ivFlag.setVisibility(View.GONE);
                } else {
                    ivFlag.setVisibility(View.VISIBLE);
                    ivFlag.setOnClickListener((_v) -> {
                        AlertDialogs.alert(mContext, "Flag Reply",
                                "Do you really want to flag this user reply as inappropriate?", (dialog, which) -> {
                                    // Re-reads the stored document instead of using the local
                                    // Reply, so flags written since loading are kept when the list
                                    // is written back.
                                    DocumentReference replyDoc = FSManager.getDbInstance().collection("replies")
                                            .document(reply.id);

                                    replyDoc.get().addOnSuccessListener((data) -> {
                                        List<String> emails = (List<String>) data.get("redFlaggedBy");
                                        // Checked against the fresh data, so one email never
                                        // appears twice in redFlaggedBy.
                                        if (!emails.contains(FSManager.signedInUser.email)) {
                                            emails.add(FSManager.signedInUser.email);
                                            replyDoc.update("redFlaggedBy", emails)
                                                    .addOnSuccessListener((__v) -> {
                                                        Toast.makeText(mContext, "User reply flagged successfully", Toast.LENGTH_SHORT).show();
                                                        // Hides the icon only after the write succeeds, so a
                                                        // failed write leaves flagging possible.
                                                        ivFlag.setVisibility(View.GONE);
                                                    });
                                        } else {
                                            Toast.makeText(mContext, "You already flagged this reply", Toast.LENGTH_SHORT).show();
                                        }
                                    });
                                });
                    });
                }

                tvLike.setOnClickListener((_v) -> {
                    // A like is recorded by email, so it needs a signed-in user.
                    if (FSManager.signedInUser == null) {
                        Toast.makeText(mContext, "Not logged in", Toast.LENGTH_SHORT).show();
                    } else {
                        DocumentReference replyDoc = FSManager.getDbInstance().collection("replies")
                                .document(reply.id);

                        replyDoc.get().addOnSuccessListener((data) -> {
                            // A missing or null likedBy field starts as an empty list, so the
                            // first like stores a list with one email.
                            List<String> likedBy = data.contains("likedBy") && data.get("likedBy") != null ? (List<String>) data.get("likedBy") : new ArrayList<>();

                            String action;
                            // Toggles membership: with likedBy [a, b] and signed-in user b, the
                            // list becomes [a] and the action is "unliked".
                            if (!likedBy.contains(FSManager.signedInUser.email)) {
                                likedBy.add(FSManager.signedInUser.email);
                                action = "liked";
                            } else {
                                likedBy.remove(FSManager.signedInUser.email);
                                action = "unliked";
                            }
                            String _action = action; //lambdas requires local variables to be final. So, we use another copy.
                            List<String> _likedBy = likedBy;
                            replyDoc.update("likedBy", likedBy)
                                    .addOnCompleteListener((status) -> {
                                        if (status.isSuccessful()) {
                                            // The local Reply changes only after the write
                                            // completes successfully, so the icon and count match
                                            // what was stored.
                                            reply.likedBy = _likedBy;
                                            tvLike.setCompoundDrawablesWithIntrinsicBounds(
                                                    reply.likedBy.contains(FSManager.signedInUser.email) ?
                                                            R.drawable.like_18_green : R.drawable.like_empty_18_green, 0, 0, 0);
                                            tvLike.setText(reply.getNumLikes() + "");
                                            Toast.makeText(mContext, "User reply " + _action + " successfully", Toast.LENGTH_SHORT).show();
                                        } else {
                                            Toast.makeText(mContext, "Failed to like user reply", Toast.LENGTH_SHORT).show();
                                        }
                                    });
                        });

                    }
                });
            });
        }
    }


    /**
     * Appends at the end and notifies only that new position, so existing rows are not rebound.
     */
    public void addReply(Reply reply) {
        replies.add(reply);
        notifyItemInserted(replies.size() - 1);
    }

    @Override
    public int getItemCount() {
        return replies.size();
    }
}
