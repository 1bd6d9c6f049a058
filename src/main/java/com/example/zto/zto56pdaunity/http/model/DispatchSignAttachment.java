/*
 * Describes one sign attachment by its path, extension and real name, all strings. The only
 * constructor takes the path, so the class has no no-argument constructor. The extension and name
 * stay null until their setters run.
 */
package com.example.zto.zto56pdaunity.http.model;

public class DispatchSignAttachment {
    private String attachmentPath;


    private String attExt;

    private String realName;

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getAttExt() {
        return attExt;
    }

    public void setAttExt(String attExt) {
        this.attExt = attExt;
    }


    public String getAttachmentPath() {
        return attachmentPath;
    }

    public void setAttachmentPath(String attachmentPath) {
        this.attachmentPath = attachmentPath;
    }

    public DispatchSignAttachment(String attachmentPath) {
        this.attachmentPath = attachmentPath;
    }

}
