/*
 * Checks that a gift attachment survives a round trip: the output of toJson(true), fed to
 * CustomAttachParser, comes back with the same type, gift id and count.
 */
package com.yunxin.uikit.attachment;

import static org.junit.Assert.assertEquals;

import com.yunxin.uikit.attachment.gift.GiftAttachment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AttachmentTest {

	@Test
	public void giftSurvivesToJsonAndParse() {
		// The cast fails the test with a ClassCastException if the parser returns any other
		// attachment class.
		GiftAttachment gift = (GiftAttachment) new CustomAttachParser().parse(new GiftAttachment("14", "3").toJson(true));

		assertEquals(CustomAttachmentType.GIFT.getValue(), gift.getType());
		assertEquals("14", gift.getGiftId());
		assertEquals("3", gift.getCount());
	}
}
