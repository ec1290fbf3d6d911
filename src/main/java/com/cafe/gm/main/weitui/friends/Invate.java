/*
 * Invite-friends screen. It builds an invite URL from the user's uid and code plus the OS release,
 * draws that URL as a QR code, requests invite info from the server, and shares the invitation
 * when a ShareClickEvent arrives. EventBus delivers the events to the onEventMainThread methods
 * between register in onCreate and unregister in onDestroy. The order of calls in onCreate
 * matters: initViews sets inviteUrl and qrImage, which generateQrCode then reads. An
 * OrderCloseEvent rebuilds the URL and repeats the QR and info steps.
 */
package com.cafe.gm.main.weitui.friends;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cafe.gm.R;
import com.cafe.gm.app.App;
import com.cafe.gm.net.ApiUrls;
import com.cafe.gm.net.HttpHelper;
import com.cafe.gm.base.BaseActivity;
import com.cafe.gm.bean.ShareParams;
import com.cafe.gm.bean.event.OrderCloseEvent;
import com.cafe.gm.bean.event.OrderDoneEvent;
import com.cafe.gm.bean.event.ShareClickEvent;
import com.cafe.gm.bean.event.ShowShareEvent;
import com.cafe.gm.bean.share.ShareBean;
import com.cafe.gm.util.DiskBitmapCache;
import com.cafe.gm.util.BitmapUtils;
import com.cafe.gm.util.StringUtils;
import com.cafe.gm.wxapi.ShareComm;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.tencent.tauth.Tencent;

import de.greenrobot.event.EventBus;

import java.util.Hashtable;

import org.json.JSONObject;

/**
 * 邀请好友
 */
public class Invate extends BaseActivity {

	protected ShareBean shareBean;
	private String inviteUrl;
	private ShareParams shareParams;
	/**
	 * This value is never changed, so every share carries type 1.
	 */
	private int shareType=1;
	private Bitmap logoBitmap;

	/**
	 * generateQrCode overwrites this with inviteUrl, and fillShareInfo passes it on to each share.
	 */
	private String qrContent ="";
	String tip ="";
	private String logoUrl="http://static-files.example/Images/logo.png";						//分享LOGO地址
	
	/**
	 * Because the field is static, one Tencent instance outlives each activity; it is created only
	 * while the field is still null.
	 */
	private static Tencent tencentApi;

	TextView inviteText;
	private Button inviteButton;
	private ImageView qrImage;
	private LinearLayout inviteLayout;//邀请框

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_invate);
		
		setHeaderTitle(R.string.str_menu_set_tinvates);

		EventBus.getDefault().register(this);

		initViews();//实例化视图和绑定事件

		// This must follow initViews, because it reads inviteUrl and writes into qrImage.
		generateQrCode();//生成二维码

		loadInviteInfo();//http请求得到信息

		if(tencentApi==null)
			tencentApi = Tencent.createInstance("YOUR_QQ_APP_ID", getApplicationContext());
	}

	@Override
	protected void onDestroy() {
		// Unregistering before super stops events from being delivered to a destroyed activity.
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	public void onEventMainThread(OrderCloseEvent event) {
		// OrderDoneEvent is posted first. The URL is then rebuilt exactly as in initViews, so the
		// QR code and the info request use the user info current at that time.
		EventBus.getDefault().post(new OrderDoneEvent());
		inviteUrl = StringUtils.formatUrl("http://invite-portal.example")
				+ "/User/Register.aspx?uid="	+ App.getInstance().getUserInfo().getUid() + "&code=" +
				App.getInstance().getUserInfo().getCode()
				+ "&ostype=android%20" + Build.VERSION.RELEASE;

		generateQrCode();
		loadInviteInfo();
	}

	public void onEventMainThread(ShowShareEvent event) {
		// 分享框未显示时才显示
		if (!shareToThirdPartFragment.isAdded()) {
			shareToThirdPartFragment.show(getSupportFragmentManager(), "shareTo");
		}
	}

	/**
	 * Types 1 to 7 map to the labelled targets, and any other value does nothing. shareParams is the
	 * single ShareParams made in initViews, refilled on every click.
	 */
	public void onEventMainThread(ShareClickEvent event) {
		switch (event.getType()) {
		case 1:
			// 新浪微博
			shareBean.setShareWay(getString(R.string.shareWeibo));
			shareParams = fillShareInfo(shareParams, getString(R.string.shareWeibo));
			ShareComm.shareToWeibo(this, shareParams);
			break;
		case 2:
			// 微信好友
			shareBean.setShareWay(getString(R.string.shareWeixin));
			shareParams = fillShareInfo(shareParams, getString(R.string.shareWeixin));
			// false sends to a WeChat friend. Case 3 passes true for moments.
			ShareComm.wechatSendReqWebpage(false, this, shareParams);
			break;
		case 3:
			// 微信朋友圈
			shareBean.setShareWay(getString(R.string.shareWeixin));
			shareParams = fillShareInfo(shareParams, getString(R.string.shareWeixin));
			ShareComm.wechatSendReqWebpage(true, this, shareParams);
			break;
		case 4:
			// qq好友
			shareBean.setShareWay(getString(R.string.shareQqZone));
			shareParams = fillShareInfo(shareParams, getString(R.string.shareQqZone));
			ShareComm.onQQClickShare(this, shareParams,tencentApi);
			break;
		case 5:
			// qq空间
			shareBean.setShareWay(getString(R.string.shareQqZone));
			shareParams = fillShareInfo(shareParams, getString(R.string.shareQqZone));
			ShareComm.shareQzone(this, shareParams,tencentApi);
			break;
		case 6:
			// 复制短网址
			shareBean.setShareWay(getString(R.string.str_cdw));
			shareParams = fillShareInfo(shareParams, getString(R.string.str_cdw));
			ShareComm.copyLink(shareParams);
			Toast.makeText(this, getString(R.string.str_cdw_complete), Toast.LENGTH_LONG).show();
			break;
		case 7:
			// 二维码名片
			shareBean.setShareWay(getString(R.string.str_share_wm));
			shareParams = fillShareInfo(shareParams, getString(R.string.str_share_wm));
			ShareComm.erWerMa(this, shareParams);
			break;
		}
	}


	/**
	 * Every field of sp is overwritten and the same object is returned, so sp must be non-null,
	 * which initViews ensures. The title and text are both the fixed invite phrase.
	 */
	private ShareParams fillShareInfo(ShareParams sp, String shareWay) {
		sp.setContext(this);
		sp.setShareBean(shareBean);
		sp.setShareType(shareType);
		sp.setTitle("好友邀请");
		sp.setUrl(inviteUrl);
		sp.setImageUrl(logoUrl);
		sp.setQrContent(qrContent);
		sp.setShareWay(shareWay);
		sp.setText("好友邀请");
		sp.setBitmap(logoBitmap);
		return sp;
	}

	private void initViews() {

		shareBean = new ShareBean();


		/*==========创建一长串的邀请网址===========*/
		inviteUrl = StringUtils.formatUrl("http://invite-portal.example")
				+ "/User/Register.aspx?uid="	+ App.getInstance().getUserInfo().getUid() + "&code=" + App.getInstance().getUserInfo().getCode()
				+ "&ostype=android%20" + Build.VERSION.RELEASE;
		// The logo is cached under the formatted logoUrl. On a miss, the bundled 128 px drawable
		// is decoded and stored under that key, so logoUrl itself is never downloaded here.
		if (DiskBitmapCache.getInstance().getBitmap(
				StringUtils.formatUrl(logoUrl)) == null) {
			logoBitmap = BitmapUtils.decodeResource(this, R.drawable.logo_128);
			DiskBitmapCache.getInstance().putBitmap(
							StringUtils.formatUrl(logoUrl),
							logoBitmap);
		} else {
			logoBitmap = DiskBitmapCache.getInstance().getBitmap(
					StringUtils.formatUrl(logoUrl));
		}
		// This one instance is reused and refilled by fillShareInfo on every share click.
		shareParams = new ShareParams();

		inviteText = (TextView) findViewById(R.id.tv_invite);

		inviteButton = (Button) findViewById(R.id.btn_share_out);

		qrImage = (ImageView) findViewById(R.id.iv_erweima);

		inviteLayout = (LinearLayout) findViewById(R.id.ll_invite);

		inviteButton.setOnClickListener(new ShareOutClickListener(this));


		inviteLayout.setOnClickListener(new InviteLayoutClickListener(this));

	}

	// 加载邀请页信息
	private void loadInviteInfo() {
		// Any exception is swallowed, so the request goes out with the fields put so far, under an
		// empty message name.
		JSONObject jObj = null;
		try {
			jObj = new JSONObject();
			jObj.put("uid", App.getInstance().getUserInfo().getUid());
			jObj.put("ukey", App.getInstance().getUserInfo().getUkey());
		} catch (Exception ex) {
		}
		// The response is handled by InviteInfoCallback, which receives this activity.
		HttpHelper.request(this, "", HttpHelper.buildUrl(
				this, ApiUrls.BASE_URL, 59921), jObj,
				new InviteInfoCallback(this));
	}

	private void generateQrCode() {

		Resources resources = getResources();
		// The dimension resource is converted to pixels and truncated to int, which gives a square
		// QR code.
		float px = resources.getDimension(R.dimen.dimen_2_170);

		try {
			int qrWidth =(int)px, qrHeight =(int)px;
			QRCodeWriter qrCodeWriter = new QRCodeWriter();
			qrContent = inviteUrl;//获取地址

			qrCodeWriter.encode(qrContent, BarcodeFormat.QR_CODE,
					qrWidth, qrHeight);

			Hashtable<EncodeHintType, String> hst = new Hashtable<EncodeHintType, String>();
			// The UTF-8 hint makes non-ASCII characters in the URL encode as UTF-8 bytes.
			hst.put(EncodeHintType.CHARACTER_SET, "utf-8");
			BitMatrix bm =	new QRCodeWriter().encode(
							qrContent, BarcodeFormat.QR_CODE, qrWidth, qrHeight,
							hst);
			// The pixels are stored row by row at index y * qrWidth + x; for example, with a width
			// of 340, pixel (2, 1) is at 342.
			int[] pixels = new int[qrWidth * qrHeight];

			for (int y = 0; y < qrHeight; y++) {
				for (int x = 0; x < qrWidth; x++) {
					if (bm.get(x, y)) {
						pixels[y * qrWidth + x] = Color.BLACK;
					} else
						pixels[y * qrWidth + x] = Color.WHITE;
				}
			}
			Bitmap bitmap = Bitmap.createBitmap(qrWidth, qrHeight,
					Bitmap.Config.ARGB_8888);//创建BitMap


			// The stride equals qrWidth because the rows are packed with no gap between them.
			bitmap.setPixels(pixels, 0, qrWidth, 0, 0, qrWidth, qrHeight);
			qrImage.setImageBitmap(bitmap);//设置二维码图片

		} catch (WriterException e) {
			e.printStackTrace();
		}
	}

}
