package com.quamero.qingtian.activity;

import android.content.Intent;
import android.os.Bundle;

import com.quamero.qingtian.AppTest;
import com.quamero.qingtian.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class ProductDetailsActivityTest extends AppTest {

    private ProductDetailsActivity open(String id) {
        Bundle extras = new Bundle();
        extras.putString("id", id);
        return launch(ProductDetailsActivity.class, extras);
    }

    @Test
    public void showsTheProductAndApplyOpensItsPage() throws Exception {
        login();
        ProductDetailsActivity details = open("1003");
        // The fields fill in after the request returns, so the test waits for the company name
        // before checking the rest.
        waitUntil(() -> "晴天分期".equals(text(details, R.id.tv_details_company)));
        assertEquals("晴天分期", text(details, R.id.tv_header_title));
        assertEquals("3000-50000元", text(details, R.id.tv_details_money));
        assertEquals("月利率1.2%", text(details, R.id.tv_details_rate));
        assertEquals("审核约2小时", text(details, R.id.tv_details_review_time));
        assertEquals("最快2小时放款", text(details, R.id.tv_details_fastest_time));
        assertEquals("已有9877人申请", text(details, R.id.tv_details_num));
        assertEquals("分期灵活，最长可分12期", text(details, R.id.tv_details_bewrite));
        assertEquals("有社保或公积金缴纳记录", text(details, R.id.tv_details_condition));
        assertEquals("身份证、银行卡、社保或公积金授权", text(details, R.id.tv_details_material));
        assertEquals("额度以审核结果为准", text(details, R.id.tv_details_explanation));

        details.findViewById(R.id.btn_details_apply).performClick();
        idle();
        Intent next = nextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
        // The apply URL ends with the product id passed in the "id" extra.
        assertEquals("https://www.example.com/qingtian/apply/1003", next.getStringExtra("H5URL"));
        // The web page title is the product name.
        assertEquals("晴天分期", next.getStringExtra("H5TITLE"));
    }

    @Test
    public void unknownProductShowsTheMessageAndApplyOpensNothing() {
        ProductDetailsActivity details = open("9999");
        // For an unknown id no product is loaded, so apply has nothing to open.
        waitForToast("产品不存在");
        details.findViewById(R.id.btn_details_apply).performClick();
        idle();
        assertNull(nextStartedActivity());
    }
}
