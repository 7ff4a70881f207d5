/*
 * Shows one attachment. Images are downloaded and decoded into an image view; other files get a
 * type icon and a download or view option that hands the file to another app. onCreate reads the
 * attachment ids, type and data from the arguments, onCreateView decides from the file name's MIME
 * type whether the file counts as an image, and onActivityCreated sets up the view model and
 * starts fetching. The view model's result supplies a local path, which openAttachment shows or
 * opens, and which also enables the share menu item.
 */
package com.zoho.deskportalsdk.android.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.zoho.deskportalsdk.R;
import com.zoho.deskportalsdk.android.localdata.DeskFileHandler;
import com.zoho.deskportalsdk.android.model.DeskModelWrapper;
import com.zoho.deskportalsdk.android.network.DeskAttachmentResponse;
import com.zoho.deskportalsdk.android.repository.DeskBaseRepository;
import com.zoho.deskportalsdk.android.util.DeskUtil;
import com.zoho.deskportalsdk.android.viewmodel.DeskAttachmentsViewModel;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;

public class DeskAttachmentFragment extends DeskBaseFragment {
  private View mAttachmentContainer;
  private ImageView mAttachmentView;
  private ImageView mAttachmentTypeView;
  private DeskAttachmentResponse mAttachmentData;
  private String mFilePath;
  private long mId1 = -1;
  private long mId2 = -1;
  private int type = 1;
  private boolean mIsImg;
  private ProgressBar mProgressBar;
  private boolean mIsAttachAvailable = false;
  private String mFiletype;
  private DeskFileHandler fileHandler;
  private DeskAttachmentsViewModel viewModel;

  private View.OnClickListener mAttachDownloadClickListener = new View.OnClickListener() {
    @Override
    public void onClick(View v) {
      mAttachmentContainer.setVisibility(View.GONE);
      // An image whose file is already present opens in an external viewer; in every other case
      // the download restarts with the progress bar shown.
      if (mIsImg && mFilePath != null) {
        File file = new File(mFilePath);
        if (file.exists()) {
          showViewOption(file);
        }
      } else {
        showHideDownloadProgress(null, View.VISIBLE);
        startDownload();
      }
    }
  };

  /**
   * Picks a power-of-two sample size. For a 1000 by 800 image and a 200 by 200 request, the halves
   * are 500 and 400; both checks pass at 1 and 2 and fail at 4 (125), so 4 is returned. An image
   * no larger than the request gets 1.
   */
  public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
    // Raw height and width of image
    final int height = options.outHeight;
    final int width = options.outWidth;
    int inSampleSize = 1;

    if (height > reqHeight || width > reqWidth) {

      final int heightRatio = height / 2;
      final int widthRatio = width / 2;

      // Double the sample size while the halved dimensions still reach the
      // requested height and width.
      while ((heightRatio / inSampleSize) >= reqHeight && (widthRatio / inSampleSize) >= reqWidth) {
        inSampleSize *= 2;
      }
    }

    return inSampleSize;
  }

  /**
   * Shows the container and relabels it with the view option; used once the file exists locally.
   */
  private void changeDownloadOption() {
    mAttachmentContainer.setVisibility(View.VISIBLE);
    TextView optionText = (TextView) mAttachmentContainer.findViewById(R.id.desk_forum_attach_download);
    optionText.setText(getText(R.string.DeskPortal_Options_view));
  }

  /**
   * The first pass reads only the bounds, and the second decodes with the computed sample size; a
   * missing file returns null.
   */
  public static Bitmap decodeFile(File f, int WIDTH, int HIGHT) {
    try {
      BitmapFactory.Options o = new BitmapFactory.Options();
      o.inJustDecodeBounds = true;
      BitmapFactory.decodeStream(new FileInputStream(f), null, o);
      BitmapFactory.Options o2 = new BitmapFactory.Options();
      o2.inSampleSize = calculateInSampleSize(o, WIDTH, HIGHT);
      return BitmapFactory.decodeStream(new FileInputStream(f), null, o2);
    } catch (FileNotFoundException e) {
    }
    return null;
  }

  /**
   * Tries sample sizes 1, 4, 7, 10 and 13, moving on only when decoding runs out of memory, and
   * returns null once all five fail.
   */
  public static Bitmap decodeFile(String path) {
    BitmapFactory.Options bo = new BitmapFactory.Options();
    BitmapFactory.Options bo2 = new BitmapFactory.Options();
    bo2.inJustDecodeBounds = true;
    for (int i = 1; i <= 15; i += 3) {
      bo2.inSampleSize = i;
      try {
        BitmapFactory.decodeFile(path, bo2);
        bo.inSampleSize = bo2.inSampleSize;
        Bitmap b = BitmapFactory.decodeFile(path, bo);
        return b;
      } catch (OutOfMemoryError e) {
        // retry with a larger sample size
      }
    }
    return null;
  }

  /**
   * Asks the activity to rebuild the options menu so onPrepareOptionsMenu checks the share item's
   * visibility again.
   */
  private void enableShare() {
    if (getActivity() != null) {
      getActivity().supportInvalidateOptionsMenu();
    }
  }

  /**
   * Shows the icon for the file's type with the download option, and switches that option to view
   * when a copy is already stored at the handler's attachment path.
   */
  private void handleOtherFileType() {
    showHideDownloadProgress(null, View.GONE);
    mAttachmentContainer.setVisibility(View.VISIBLE);
    mAttachmentTypeView.setImageResource(DeskUtil.getAttachmentResource(mAttachmentData.getName()));
    mAttachmentContainer.findViewById(R.id.desk_forum_attach_download).setVisibility(View.VISIBLE);
    String path = fileHandler.getAttachmentPath(mAttachmentData.getId(), mAttachmentData.getName());
    if (new File(path).exists()) {
      changeDownloadOption();
    }
  }

  private void initFetch() {
    // Images download at once; other files wait for a tap on the container.
    if (mIsImg) {
      startDownload();
    } else {
      handleOtherFileType();
    }
  }

  private void showViewOption(File file) {
    changeDownloadOption();
    // The authority is the app package plus ".provider", which must match a FileProvider the app
    // declares, or getUriForFile throws.
    Uri apkURI = FileProvider.getUriForFile(getActivity(), getActivity().getPackageName() + ".provider", file);

    Intent mIntent = new Intent(Intent.ACTION_VIEW);
    mIntent.setDataAndType(apkURI, DeskUtil.getMimeType(file.getName()));
    // Granting read permission on the content URI lets the receiving app open the file.
    mIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

    // Starts the viewer only if some app handles this MIME type, which avoids an
    // ActivityNotFoundException.
    if (mIntent.resolveActivity(getActivity().getPackageManager()) != null) {
      startActivity(mIntent);
    }
  }

  private void startDownload() {
    // Observed with this fragment as lifecycle owner. An error is handled and falls back to the
    // non-image layout; data gives the path as the map key. Both branches run if a wrapper carries
    // both.
    viewModel.getAttachment(mId1, mId2, mAttachmentData).observe(this, new Observer<DeskModelWrapper<HashMap>>() {
      @Override
      public void onChanged(DeskModelWrapper<HashMap> deskModelWrapper) {
        if (deskModelWrapper.getErrorModel() != null) {
          handleError(deskModelWrapper.getErrorModel(), true);
          handleOtherFileType();
        }

        if (deskModelWrapper.getData() != null) {
          // Only the first entry is read; if the map held more, HashMap gives no fixed order.
          String key = String.valueOf(deskModelWrapper.getData().keySet().iterator().next());
          String value = String.valueOf(deskModelWrapper.getData().get(key));
          openAttachment(key, value);
        }
      }
    });
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);

    // The view model must be set up with the type and repository before initFetch, and the views
    // and file handler from onCreateView already exist at this point.
    DeskBaseRepository deskBaseRepository = DeskBaseRepository.getInstance(getContext().getApplicationContext());
    viewModel = ViewModelProviders.of(this).get(DeskAttachmentsViewModel.class);
    viewModel.init(type, deskBaseRepository);
    initFetch();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (getArguments() != null) {
      // When arguments are missing, the ids stay at -1 and the type at 1.
      mId1 = getArguments().getLong("attachmentId1", -1);
      mId2 = getArguments().getLong("attachmentId2", -1);
      type = getArguments().getInt("attachmentType", 1);
      mAttachmentData = getArguments().getParcelable(getString(R.string.desk_library_community_topic_attachment_data));
    }
    setHasOptionsMenu(true);
  }

  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    inflater.inflate(R.menu.fragment_desk_attach, menu);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup parentView, Bundle savedInstanceState) {
    View rootView = inflater.inflate(R.layout.fragment_desk_attachment, parentView, false);
    mAttachmentContainer = rootView.findViewById(R.id.desk_forum_attach_container);
    mAttachmentView = (ImageView) rootView.findViewById(R.id.desk_forum_attach_image);
    mAttachmentTypeView = (ImageView) rootView.findViewById(R.id.desk_forum_attch_type_image);
    mProgressBar = (ProgressBar) rootView.findViewById(R.id.desk_forum_attach_progress_bar);
    mAttachmentContainer.setOnClickListener(mAttachDownloadClickListener);
    String url;
    try {
      // Spaces become %20 so the URL-based extension lookup sees an encoded name: "My Photo.JPG"
      // becomes "My%20Photo.JPG", its extension lowercases to "jpg", the MIME type is
      // "image/jpeg", and the file counts as an image.
      url = URLEncoder.encode(mAttachmentData.getName(), "UTF-8").replace("+", "%20");
    } catch (UnsupportedEncodingException e) {
      url = mAttachmentData.getName();
    }
    String extention = MimeTypeMap.getFileExtensionFromUrl(url);
    extention = TextUtils.isEmpty(extention) ? extention : extention.toLowerCase();
    mFiletype = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extention);
    mFiletype = TextUtils.isEmpty(mFiletype) ? mFiletype : mFiletype.toLowerCase();
    // GIFs are excluded, so they take the download-and-view path like other files.
    mIsImg = !TextUtils.isEmpty(mFiletype) && mFiletype.startsWith("image/") && !mFiletype.endsWith("gif");
    fileHandler = DeskFileHandler.getInstance(getContext().getApplicationContext());
    return rootView;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == R.id.action_share) {
      Intent share = new Intent(Intent.ACTION_SEND);
      // mFilePath is set in openAttachment, the same place that makes this item visible.
      File file = new File(mFilePath);
      Uri photoURI = FileProvider.getUriForFile(getActivity(), getActivity().getPackageName() + ".provider", file);
      share.setType(mFiletype);
      share.putExtra(Intent.EXTRA_STREAM, photoURI);
      getActivity().startActivity(share);
      return true;
    } else {
      return super.onOptionsItemSelected(item);
    }
  }

  @Override
  public void onPrepareOptionsMenu(Menu menu) {
    super.onPrepareOptionsMenu(menu);
    MenuItem item = menu.findItem(R.id.action_share);
    // Stays hidden until openAttachment finds the downloaded file.
    item.setVisible(mIsAttachAvailable);
  }

  /**
   * path is the local file from the download result; if no file exists there, only the progress
   * bar is hidden.
   */
  public void openAttachment(String path, String success) {
    mFilePath = path;
    showHideDownloadProgress(success, View.GONE);
    File file = new File(path);
    if (file.exists()) {
      mIsAttachAvailable = true;
      enableShare();
      if (mIsImg) {
        // If decoding gives null, the file is offered through the non-image layout instead.
        Bitmap myBitmap = decodeFile(path);
        if (myBitmap != null) {
          mAttachmentView.setImageBitmap(myBitmap);
          mAttachmentContainer.setVisibility(View.GONE);
          mAttachmentView.setVisibility(View.VISIBLE);
        } else {
          handleOtherFileType();
        }
      } else {
        showViewOption(file);
      }
    }
  }

  @Override
  protected void retry() {
    // Hides the error, shows progress and repeats the first fetch, so a non-image file returns to
    // its download option.
    mErrorLayout.setVisibility(View.GONE);
    mProgressBar.setVisibility(View.VISIBLE);
    initFetch();
  }

  public void showHideDownloadProgress(String path, int visibilityMode) {
    // The null check covers calls made before onCreateView has created the bar.
    if (mProgressBar != null) {
      mProgressBar.setVisibility(visibilityMode);
    }
  }
}
