/*
 * RecyclerView holder that keeps the wrapped view in its own final itemView field, after also
 * passing it to the superclass.
 */
package app.inject;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class ItemViewHolder extends RecyclerView.ViewHolder {
    public final View itemView;

    public ItemViewHolder(View initialItemView) {
        super(initialItemView);
        this.itemView = initialItemView;
    }
}
