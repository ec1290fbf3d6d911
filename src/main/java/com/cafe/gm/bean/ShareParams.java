/*
 * Carries what one share needs from the screen that starts it to the code that sends it: text,
 * links, an image, a bitmap and the target. Several pairs of setters write the same field, so when
 * both of a pair are called, the later value wins. context and qrContent have setters but no
 * getters in this class. All fields start null, or 0 for shareType, until a caller sets them.
 */
package com.cafe.gm.bean;

import android.content.Context;
import android.graphics.Bitmap;

import com.cafe.gm.bean.share.ShareBean;

/**
 * What one share sends, filled by MyWebView and Invate and read by ShareComm. The two callers name
 * some fields differently: setCopyUrl/setUrl, setImgUrl/setImageUrl, setSemdesc/setText and
 * setPlatform/setShareWay each fill one field.
 */
public class ShareParams {
    private Context context;
    private ShareBean shareBean;
    private int shareType;
    private String title;
    private String copyTitle;
    private String copyUrl;
    private String imageUrl;
    private String description;
    private String shareCode;
    private String qrContent;
    /**
     * The bitmap is held by reference, so the image stays in memory for as long as this object is
     * kept.
     */
    private Bitmap bitmap;

    public void setContext(Context context) {
        this.context = context;
    }

    public ShareBean getShareBean() {
        return shareBean;
    }

    public void setShareBean(ShareBean shareBean) {
        this.shareBean = shareBean;
    }

    public int getShareType() {
        return shareType;
    }

    public void setShareType(int shareType) {
        this.shareType = shareType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCopyTitle() {
        return copyTitle;
    }

    public void setCopyTitle(String copyTitle) {
        this.copyTitle = copyTitle;
    }

    public String getCopyUrl() {
        return copyUrl;
    }

    public void setCopyUrl(String copyUrl) {
        this.copyUrl = copyUrl;
    }

    /**
     * Writes the same field as setCopyUrl. After setCopyUrl("a") then setUrl("b"), getCopyUrl()
     * returns "b".
     */
    public void setUrl(String url) {
        this.copyUrl = url;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    /**
     * Shares the imageUrl field with setImageUrl; the last call of the two decides what
     * getImageUrl returns.
     */
    public void setImgUrl(String imgUrl) {
        this.imageUrl = imgUrl;
    }

    public String getDescription() {
        return description;
    }

    public void setSemdesc(String semdesc) {
        this.description = semdesc;
    }

    /**
     * setSemdesc and setText both write description, so getDescription returns whichever was
     * called last.
     */
    public void setText(String text) {
        this.description = text;
    }

    /** The platform name, sent as the "sc" parameter of the shared link. */
    public String getShareCode() {
        return shareCode;
    }

    public void setPlatform(String platform) {
        this.shareCode = platform;
    }

    /**
     * Fills the same shareCode field as setPlatform.
     */
    public void setShareWay(String shareWay) {
        this.shareCode = shareWay;
    }

    public void setQrContent(String qrContent) {
        this.qrContent = qrContent;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
