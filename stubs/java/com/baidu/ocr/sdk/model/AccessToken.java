// Stands in for the Baidu OCR SDK: the token an OCR account gets (none is issued here).
package com.baidu.ocr.sdk.model;

public class AccessToken {
}
