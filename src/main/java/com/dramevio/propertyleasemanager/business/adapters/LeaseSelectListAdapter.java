package com.dramevio.propertyleasemanager.business.adapters;

import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dramevio.propertyleasemanager.R;
import com.dramevio.propertyleasemanager.business.TypefaceUtil;
import com.dramevio.propertyleasemanager.business.utils.Utils;
import com.dramevio.propertyleasemanager.persistance.DBAdapter;
import com.dramevio.propertyleasemanager.persistance.DBHelper;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.List;

/**
 * Lists leases for selection. Each row shows the property image, property name, lease period and
 * lessee name, and a tap reports the lease id.
 */
public class LeaseSelectListAdapter extends RecyclerView.Adapter<LeaseSelectListAdapter.ViewHolder> {

    private List<DBHelper.Lease> leaseList;
    private OnLeaseSelectedListener onLeaseSelectedListener;

    // Provide a reference to the views for each data item
    // Complex data items may need more than one view per item, and
    // you provide access to all the views for a data item in a view holder
    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ivProperty)
        CircleImageView ivProperty;
        @BindView(R.id.tvPropertyName)
        TextView tvPropertyName;
        @BindView(R.id.tvLeasePeriodAndLessee)
        TextView tvLeasePeriodAndLessee;
        final Drawable defaultImage;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            defaultImage = ivProperty.getDrawable();
        }

        public void bind(DBHelper.Lease lease, OnLeaseSelectedListener onLeaseSelectedListener) {
            // The image is looked up as PATH_IMAGES_NEW/<propertyId>.jpg, so property 12 reads
            // "12.jpg". The layout's default image shows when that file does not exist.
            File imageFile = new File(Utils.PATH_IMAGES_NEW, lease.propertyId + ".jpg");
            if (imageFile.exists())
                ivProperty.setImageBitmap(BitmapFactory.decodeFile(Utils.PATH_IMAGES_NEW + "/" + lease.propertyId + ".jpg"));
            else
                ivProperty.setImageDrawable(defaultImage);
            // Both the property name and the tenant name come from database lookups made on every
            // bind.
            tvPropertyName.setText(DBAdapter.Properties.getPropertyName(lease.propertyId));
            // Period and lessee share one view. The lessee name goes on a second, smaller italic
            // line, and both parts are parsed as HTML.
            tvLeasePeriodAndLessee.setText(Html.fromHtml(lease.getLeasePeriodShort() + "<br><small><i>" + DBAdapter.Tenants.getTenantFullname(lease.lesseeId) + "</i></small>"));

            // The listener is reassigned on each bind so a recycled row reports the lease it now
            // shows. It must not be null, because a click calls it directly.
            itemView.setOnClickListener((v) -> {
                onLeaseSelectedListener.click(lease.leaseId);
            });
        }

    }

    // Provide a suitable constructor (depends on the kind of dataset)
    public LeaseSelectListAdapter(List<DBHelper.Lease> leaseList, OnLeaseSelectedListener onLeaseSelectedListener) {
        // The list is stored as given and read directly by onBindViewHolder and getItemCount, so
        // it must be non-null.
        this.leaseList = leaseList;
        this.onLeaseSelectedListener = onLeaseSelectedListener;
    }

    // Create new views (invoked by the layout manager)
    @Override
    public LeaseSelectListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.cardview_lease_select_item, parent, false);
        TypefaceUtil.set(v);
        return new ViewHolder(v);
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(LeaseSelectListAdapter.ViewHolder holder, int position) {
        DBHelper.Lease lease = leaseList.get(position);
        holder.bind(lease, onLeaseSelectedListener);
    }

    // Return the size of your dataset (invoked by the layout manager)
    @Override
    public int getItemCount() {
        return leaseList.size();
    }

    public interface OnLeaseSelectedListener {
        void click(long leaseId);
    }

}
