/*
 * Shows one znaki item and lets it be marked as a favourite: its title, image, HTML description in
 * a WebView, and an optional expert comment. newInstance puts the item into the arguments as a
 * Serializable. onViewCreated binds the views, reads the item back and fills them, then highlights
 * the search keyword in the WebView through filter. The item field is set only there, and getItem,
 * getHistoryUrl and the favourite methods read it later, so they depend on onViewCreated having
 * found a non-null item.
 */
package ua.jalnedex.telvazo.refactoring.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;

import java.io.File;

import ua.jalnedex.telvazo.R;
import ua.jalnedex.telvazo.favorite.FavoritableFragment;
import ua.jalnedex.telvazo.refactoring.utils.CommentUtils;
import ua.jalnedex.telvazo.refactoring.utils.Consts;
import ua.jalnedex.telvazo.refactoring.utils.Utils;
import ua.jalnedex.telvazo.util.TextViewLinkUtils;
import ua.sylevio.datamodule.model.Comment;
import ua.sylevio.datamodule.model.znaki.ZnakiItem;

public class ZnakiItemFragment extends FavoritableFragment<ZnakiItem> {
    private static final String EXTRA_ITEM = "extra_item";
    @BindView(ua.telvazo.R.id.title)
    TextView title;
    @BindView(R.id.image)
    ImageView image;
    @BindView(ua.telvazo.R.id.webView)
    WebView webView;
    @BindView(R.id.comment_expert_text)
    TextView commentText;
    @BindView(R.id.comment_expert_title)
    TextView commentTitle;
    @BindView(R.id.comment_expert_layout)
    View commentLayout;
    private ZnakiItem item;

    public ZnakiItemFragment() {
        // Passes the item class up to FavoritableFragment.
        super(ZnakiItem.class);
    }

    @Override
    protected String getHistoryUrl() {
        // The link combines the item's category id with its second and third numbers.
        return Utils.getRedirectUrl(Consts.LinkType.ZNAKI, item.getCategoryId(), item.getSecondNumber(), item.getThridNumber());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets this fragment add entries to the options menu.
        setHasOptionsMenu(true);
    }

    @Override
    protected ZnakiItem getItem() {
        return item;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.base_item, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);

        Bundle args = getArguments();
        if (args != null) {
            item = (ZnakiItem) args.getSerializable(EXTRA_ITEM);
            if (item != null) {
                title.setText(item.getImageAlt());
                // The image path is opened as a local file, and Picasso loads it into the
                // ImageView asynchronously.
                Picasso.with(getContext())
                        .load(new File(item.getImage())).into(image);
                // The description HTML goes through a helper that also takes over link handling in
                // the WebView.
                Utils.setWebViewWithUrlHandling(webView, item.getDescription());
                setCommentViews(item);
            }
        }

        // This runs even when no item was read, so an active keyword is still searched in the
        // WebView.
        filter(searchKeyword);
    }

    private void setCommentViews(ZnakiItem item) {
        // parseComment fills in the item's comment, so getComment must be read after it.
        new CommentUtils(getContext()).parseComment(item);
        Comment comment = item.getComment();
        // With no comment, the comment layout keeps the visibility given in the layout.
        if (comment == null)
            return;

        commentLayout.setVisibility(View.VISIBLE);
        // Tapping the title toggles the comment text between visible and gone.
        commentTitle.setOnClickListener(view -> {
            commentText.setVisibility(commentText.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        });
        TextViewLinkUtils.makeLinkClickable(commentText, comment.getText(), (linkUrl) -> {
            // Vimeo player links open through a generic view intent for any app able to handle
            // them; other links go to the app's redirect activity.
            if (linkUrl.contains("player.vimeo")) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(linkUrl)));
            } else {
                Utils.startRedirectActivity(getActivity(), linkUrl);
            }
        }, null);
    }

    public static ZnakiItemFragment newInstance(ZnakiItem item) {
        Bundle bundle = new Bundle(1);
        bundle.putSerializable(EXTRA_ITEM, item);
        ZnakiItemFragment instance = new ZnakiItemFragment();
        instance.setArguments(bundle);
        return instance;
    }

    @Override
    protected void filter(String text) {
        // Highlighting uses findAllAsync on API 16 (Jelly Bean) and above and the blocking findAll
        // below it; a null or empty keyword clears earlier highlights.
        if (searchKeyword != null && !searchKeyword.isEmpty()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                webView.findAllAsync(text);
            } else {
                webView.findAll(text);
            }
        } else {
            webView.clearMatches();
        }
    }

    @Override
    public void removeFavorite(ZnakiItem item) {
        // Both favourite methods delegate to favoriteHelper, inherited from FavoritableFragment.
        favoriteHelper.remove(item);
    }

    @Override
    public boolean isFavorite(ZnakiItem item) {
        return favoriteHelper.hasItem(item);
    }
}
