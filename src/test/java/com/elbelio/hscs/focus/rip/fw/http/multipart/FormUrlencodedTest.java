package com.elbelio.hscs.focus.rip.fw.http.multipart;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * The form body of the GUM's file download (fileType, sessionId).
 */
public class FormUrlencodedTest {

	@Test
	public void valuesAreUrlEncoded() {
		FormUrlencoded form = new FormUrlencoded();
		form.setValue("fileType", "15");
		form.setValue("sessionId", "a+b/c=");
		assertEquals("fileType=15&sessionId=a%2Bb%2Fc%3D", form.createBody());
	}
}
