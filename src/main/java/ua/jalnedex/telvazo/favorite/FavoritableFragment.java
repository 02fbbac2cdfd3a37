/*
 * Base for screens that show one Realm object with a star in the options menu. onAttach takes the
 * favourites store from the host activity. onPrepareOptionsMenu sets the star's checked state and
 * icon from isFavorite. A tap flips that state and calls addFavorite or removeFavorite to match.
 * Subclasses supply the object through getItem.
 */
package ua.jalnedex.telvazo.favorite;

import android.content.Context;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import androidx.annotation.NonNull;

import io.realm.RealmModel;

import ua.jalnedex.telvazo.BaseActivity;
import ua.jalnedex.telvazo.R;
import ua.jalnedex.telvazo.refactoring.fragment.SearchableFragment;

/**
 * A searchable screen of one item whose star in the options menu adds it to the favourites or
 * removes it.
 */
public abstract class FavoritableFragment<T extends RealmModel> extends SearchableFragment implements FavoriteInterface<T> {
    /**
     * Null until onAttach runs, so addFavorite called before attachment throws
     * NullPointerException.
     */
    protected DatabaseHelper favoriteHelper;

    /**
     * tClass names the item type for the subclasses' callers; the favourites helper finds it from
     * the item itself.
     */
    public FavoritableFragment(Class<T> tClass) {
    }

    /**
     * May return null; both menu methods then leave the star untouched and a tap on it falls
     * through to the superclass.
     */
    protected abstract T getItem();

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host activity is not a BaseActivity.
        favoriteHelper = ((BaseActivity) context).getFavoriteDatabaseHelper();
    }

    @Override
    public void addFavorite(T item) {
        favoriteHelper.add(item);
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.favorite_menu, menu);
    }

    @Override
    public void onPrepareOptionsMenu(@NonNull Menu menu) {
        super.onPrepareOptionsMenu(menu);
        MenuItem item = menu.findItem(R.id.action_favorite);
        if (item != null && getItem() != null) {
            boolean isFavorite = isFavorite(getItem());
            item.setChecked(isFavorite)
                    .setIcon(isFavorite ? R.drawable.ic_star_blue : R.drawable.ic_star_empty_blue);
        }
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == R.id.action_favorite && getItem() != null) {
            // The flag is flipped first, so the icon and the add-or-remove choice below both
            // follow the new state: an unchecked star becomes checked and the item is added.
            item.setChecked(!item.isChecked());
            item.setIcon(item.isChecked() ? R.drawable.ic_star_blue : R.drawable.ic_star_empty_blue);
            if (item.isChecked()) {
                addFavorite(getItem());
            } else {
                removeFavorite(getItem());
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
