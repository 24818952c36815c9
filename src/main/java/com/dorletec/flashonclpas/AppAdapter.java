/*
 * Each row is inflated from app_item, and its ImageView and TextView are looked up once in
 * ViewHolder and then refilled on every bind from the AppItem at that position. A tap sends an
 * ACTION_VIEW intent for the item's link through the context given to the constructor. When no
 * installed app can handle that link, a long toast appears instead. The list is kept by reference,
 * so the count and the items are read from it at each call.
 */
package com.dorletec.flashonclpas;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.List;

/**
 * Shows the promoted apps, icon and title each; a tap opens that app's store link.
 */
public class AppAdapter extends RecyclerView.Adapter<AppAdapter.ViewHolder> {

    /**
     * Used both to inflate rows and to start the link's activity, so it must stay valid while the
     * list is shown.
     */
    private final Context context;
    private final List<AppItem> apps;

    public AppAdapter(Context context, List<AppItem> apps) {
        this.context = context;
        this.apps = apps;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself; parent is passed
        // only so the row's layout parameters are honoured.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.app_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final AppItem app = apps.get(position);
        holder.icon.setImageResource(app.icon);
        holder.title.setText(app.title);
        // Set again on every bind because holders are reused for other positions; the final local
        // app ties this listener to the item now shown.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(app.link));
                try {
                    context.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(context.getApplicationContext(), " unable to find market app", Toast.LENGTH_LONG)
                            .show();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return apps.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView title;

        ViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.app_icon);
            title = itemView.findViewById(R.id.app_title);
        }
    }
}
