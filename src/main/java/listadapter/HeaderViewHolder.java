package listadapter;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.inspector.AppChangeLogDao;

public final class HeaderViewHolder extends RecyclerView.ViewHolder {
    public final AppChangeLogDao binding;

    /**
     * The binding's root must be a LinearLayout, or the cast throws ClassCastException.
     */
    public HeaderViewHolder(AppChangeLogDao appChangeLogDao) {
        super((LinearLayout) appChangeLogDao.root);
        this.binding = appChangeLogDao;
    }
}
