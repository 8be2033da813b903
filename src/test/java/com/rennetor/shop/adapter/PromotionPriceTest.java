/*
 * Checks calculateFinalPrice on a price of 200 with a promotion value of 15: as a percent it gives
 * 200 × 0.85 = 170, and as a flat amount it gives 200 − 15 = 185.
 */
package com.rennetor.shop.adapter;

import static org.junit.Assert.assertEquals;

import com.rennetor.data.model.Product;
import com.rennetor.data.model.Promotion;

import org.junit.Test;

public class PromotionPriceTest {

    @Test
    public void promotionTakesAPercentOrAFlatAmountOff() {
        Product product = new Product();
        product.price = "200";
        product.promotion = new Promotion();
        product.promotion.promoValue = "15";
        product.promotion.isPercent = "1";
        assertEquals(170f, ShopAdapterViewHolder.calculateFinalPrice(product), 0.001f);
        product.promotion.isPercent = "0";
        assertEquals(185f, ShopAdapterViewHolder.calculateFinalPrice(product), 0.001f);
    }
}
