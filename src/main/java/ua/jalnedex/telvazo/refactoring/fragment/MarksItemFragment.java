/*
 * Detail screen for one MarksItem passed in as a serialized argument. It shows the item's image
 * alt text as the title, loads the image from a local file path, renders the description in a
 * WebView and, when the item has an expert comment, shows an expandable comment block. filter
 * highlights the search keyword inside the WebView, and favorite checks and removal go through
 * favoriteHelper.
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

import androidx.annotation.NonNull;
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
import ua.sylevio.datamodule.model.mark.MarksItem;

/**
 * A simple {@link Fragment} subclass. Use the {@link MarksItemFragment#newInstance} factory method
 * to create an instance of this fragment.
 */
public class MarksItemFragment extends FavoritableFragment<MarksItem> {

  private static final String EXTRA_ITEM = "extra_item";
  /**
   * Handed to the FavoritableFragment constructor as the item type.
   */
  private static final Class<MarksItem> marksItemClass =  MarksItem.class;

  @BindView(ua.telvazo.R.id.title) TextView title;
  @BindView(R.id.image) ImageView image;
  @BindView(ua.telvazo.R.id.webView) WebView webView;
  @BindView(R.id.comment_expert_text) TextView commentText;
  @BindView(R.id.comment_expert_title) TextView commentTitle;
  @BindView(R.id.comment_expert_layout) View commentLayout;

  /**
   * Read from the arguments in onViewCreated; getItem returns it and getHistoryUrl reads it, so
   * both rely on onViewCreated having run.
   */
  private MarksItem item;

  public MarksItemFragment() {
    super(marksItemClass);
    // Required empty public constructor
  }

  public static MarksItemFragment newInstance(@NonNull MarksItem item) {
    MarksItemFragment fragment = new MarksItemFragment();
    Bundle args = new Bundle(1);
    args.putSerializable(EXTRA_ITEM, item);
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  protected MarksItem getItem() {
    return item;
  }

  @Nullable @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    // Inflate the layout for this fragment
    return inflater.inflate(R.layout.base_item, container, false);
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    ButterKnife.bind(this, view);

    // Expects the arguments that newInstance sets under EXTRA_ITEM; a null item leaves every view
    // at its layout default.
    item = (MarksItem) getArguments().getSerializable(EXTRA_ITEM);
    if (item != null) {

      title.setText(item.getImageAlt());

      Picasso.with(getContext()).load(new File(item.getImage())).into(image);

      Utils.setWebViewWithUrlHandling(webView, item.getDescription());
      // Applies the current keyword right after the description is loaded, so an existing search
      // is highlighted as soon as the screen opens.
      filter(searchKeyword);
      setCommentViews(item);
    }
  }

  private void setCommentViews(MarksItem item) {
    CommentUtils commentUtils=new CommentUtils(getContext());
    // The comment is read only after parseComment has processed the item; a null comment leaves
    // the comment block in its layout state.
    commentUtils.parseComment(item);
    Comment comment=item.getComment();
    if(comment==null){
      return;
    }

    commentLayout.setVisibility(View.VISIBLE);
    commentTitle.setVisibility(View.VISIBLE);
    commentTitle.setOnClickListener(view -> {
      // Tapping the title switches the text between VISIBLE and GONE, starting from whatever state
      // the layout gives it.
      commentText.setVisibility(commentText.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    });
    TextViewLinkUtils.makeLinkClickable(commentText, comment.getText(), url -> {
      // Links that contain player.vimeo open in an external viewer through ACTION_VIEW; every
      // other link goes to the redirect activity.
      if (url.contains("player.vimeo")) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
      } else {
        Utils.startRedirectActivity(getActivity(), url);
      }
    },null);
  }

  @Override
  protected void filter(String query) {
    // A null or empty searchKeyword clears all highlights. Otherwise query is searched, with
    // findAllAsync on API 16 and later and the blocking findAll below that.
    if (searchKeyword == null || searchKeyword.isEmpty()) {
      webView.clearMatches();
    } else {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
        webView.findAllAsync(query);
      } else {
        webView.findAll(query);
      }
    }
  }

  @Override
  protected String getHistoryUrl() {
    return Utils.getRedirectUrl(Consts.LinkType.RAZMETKA,item.getCategoryId(),item.getSecondNumber(),item.getThridNumber());
  }

  @Override
  public void removeFavorite(MarksItem item) {
    favoriteHelper.remove(item);
  }

  @Override
  public boolean isFavorite(MarksItem item) {
    return this.favoriteHelper.hasItem(item);
  }
}
