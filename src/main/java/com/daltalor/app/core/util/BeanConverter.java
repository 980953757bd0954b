/*
 * Static mappers that copy goods fields from several source beans into the WareBean,
 * DtkDetailBean, GuessLikeBean and SearchBean types that screens use. Each call builds new target
 * objects and keeps no state, so the methods can be called in any order. The list methods return
 * an empty ArrayList for a null list, while the single-bean methods read their argument without a
 * null check. The platform id on a result comes from a fixed Platform id, from the source's own
 * field, or from the shop type, where "B" picks TM and anything else picks TB.
 */
package com.daltalor.app.core.util;

import com.daltalor.app.core.bean.HdkBean;
import com.daltalor.app.core.bean.GuessLikeBean;
import com.daltalor.app.core.bean.HdkRankBean;
import com.daltalor.app.core.bean.MaterialBean;
import com.daltalor.app.core.bean.PinduoduoBean;
import com.daltalor.app.core.bean.RankBean;
import com.daltalor.app.core.bean.SearchBean;
import com.daltalor.app.core.bean.WareBean;
import com.daltalor.app.core.bean.convert.DtkDetailBean;
import com.daltalor.app.core.bean.tk.HdkGoodsListDataBean;
import com.daltalor.app.core.bean.user.PddDetailBean;
import com.daltalor.app.core.constant.Platform;

import io.realm.RealmList;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns the goods of one service's answer into the beans another screen shows.
 */
public class BeanConverter {

    /**
     * Min group price becomes sprice and min normal price becomes syprice; the sales text goes
     * through setSsales, not the setSales used by the HdkBean overload.
     */
    public static WareBean toWareBean(PddDetailBean bean) {
        WareBean ware = new WareBean();
        ware.setSid(bean.getGoods_id());
        ware.setSname(bean.getGoods_name());
        ware.setSicon(bean.getGoods_thumbnail_url());
        ware.setSprice(bean.getMin_group_price());
        ware.setSyprice(bean.getMin_normal_price());
        ware.setCoupon(bean.getCoupon_discount());
        ware.setSsales(bean.getSales_tip());
        ware.setMtype(Platform.PDD.getId());
        ware.setOptId(bean.getOpt_id());
        ware.setOptName(bean.getOpt_name());
        // A null gallery leaves smallImages at whatever WareBean starts with; otherwise the URLs
        // are added to a new RealmList.
        if (bean.getGoods_gallery_urls() != null) {
            RealmList<String> images = new RealmList<>();
            images.addAll(bean.getGoods_gallery_urls());
            ware.setSmallImages(images);
        }
        return ware;
    }

    /**
     * Here itemendprice becomes sprice and itemprice becomes syprice, whereas the GoodsData
     * overload below puts itemprice into sprice.
     */
    public static WareBean toWareBean(HdkBean bean) {
        WareBean ware = new WareBean();
        ware.setSid(bean.getItemid());
        ware.setSname(bean.getItemtitle());
        ware.setSicon(bean.getItempic());
        ware.setSprice(bean.getItemendprice());
        ware.setSyprice(bean.getItemprice());
        ware.setCoupon(bean.getCouponmoney());
        ware.setSales(bean.getItemsale());
        ware.setFcode(bean.getFcode());
        ware.setShoptype(bean.getShoptype());
        ware.setTkmoney(bean.getTkmoney());
        // Calling equals on the literal makes a null shoptype fall through to TB instead of
        // throwing.
        ware.setMtype("B".equals(bean.getShoptype()) ? Platform.TM.getId() : Platform.TB.getId());
        return ware;
    }

    /**
     * Only seven fields carry over: sprice becomes originalPrice and coupon becomes couponPrice,
     * while fcode, syprice and sales are dropped.
     */
    public static DtkDetailBean toDtkDetail(WareBean ware) {
        DtkDetailBean detail = new DtkDetailBean();
        detail.setGoodsId(ware.getSid());
        detail.setTitle(ware.getSname());
        detail.setMainPic(ware.getSicon());
        detail.setOriginalPrice(ware.getSprice());
        detail.setCouponPrice(ware.getCoupon());
        detail.setShopType(ware.getMtype());
        detail.setImgs(ware.getSimgs());
        return detail;
    }

    /**
     * Only this mapper stores an after-coupon price, computed by PriceFormatter.getCouponPrice and
     * floored at 0: group price 19.9 with coupon 5 gives 14.9, and with coupon 30 gives 0.
     */
    public static List<GuessLikeBean> toGuessLikeList(List<PinduoduoBean> list) {
        List<GuessLikeBean> result = new ArrayList<>();
        if (list != null) {
            for (PinduoduoBean pdd : list) {
                GuessLikeBean bean = new GuessLikeBean();
                bean.setTao_id(pdd.getGoods_id());
                bean.setTao_title(pdd.getGoods_name());
                bean.setPict_url(pdd.getGoods_thumbnail_url());
                bean.setSize(pdd.getMin_group_price());
                bean.setCoupon_info_money(pdd.getCoupon_discount());
                bean.setQuanhou_jiage(PriceFormatter.getCouponPrice(pdd.getMin_group_price(), pdd.getCoupon_discount()));
                bean.setFcode(pdd.getFcode());
                bean.setUser_type(Platform.PDD.getId());
                result.add(bean);
            }
        }
        return result;
    }

    /**
     * Sets the same fields as toGuessLikeList, but with no after-coupon price; user_type is always
     * the PDD id.
     */
    public static List<SearchBean> fromPddList(List<PinduoduoBean> list) {
        List<SearchBean> result = new ArrayList<>();
        if (list != null) {
            for (PinduoduoBean pdd : list) {
                SearchBean bean = new SearchBean();
                bean.setItem_id(pdd.getGoods_id());
                bean.setTitle(pdd.getGoods_name());
                bean.setPict_url(pdd.getGoods_thumbnail_url());
                bean.setZk_final_price(pdd.getMin_group_price());
                bean.setCoupon(pdd.getCoupon_discount());
                bean.setFcode(pdd.getFcode());
                bean.setUser_type(Platform.PDD.getId());
                result.add(bean);
            }
        }
        return result;
    }

    /**
     * user_type is copied as the source gives it, and fcode is never set, so it stays at
     * SearchBean's default.
     */
    public static List<SearchBean> fromMaterialList(List<MaterialBean> list) {
        List<SearchBean> result = new ArrayList<>();
        if (list != null) {
            for (MaterialBean material : list) {
                SearchBean bean = new SearchBean();
                bean.setItem_id(material.getItem_id());
                bean.setTitle(material.getTitle());
                bean.setPict_url(material.getPict_url());
                bean.setZk_final_price(material.getZk_final_price());
                bean.setCoupon(material.getCoupon_amount());
                bean.setUser_type(material.getUser_type());
                bean.setVolume(material.getVolume());
                result.add(bean);
            }
        }
        return result;
    }

    /**
     * The main picture fills both pict_url and white_image; originalPrice becomes zk_final_price
     * and monthSales becomes volume.
     */
    public static List<SearchBean> fromRankBeans(List<RankBean> list) {
        List<SearchBean> result = new ArrayList<>();
        if (list != null) {
            for (RankBean rank : list) {
                SearchBean bean = new SearchBean();
                bean.setItem_id(rank.getGoodsId());
                bean.setTitle(rank.getTitle());
                bean.setPict_url(rank.getMainPic());
                bean.setWhite_image(rank.getMainPic());
                bean.setZk_final_price(rank.getOriginalPrice());
                bean.setCoupon(rank.getCouponPrice());
                bean.setFcode(rank.getFcode());
                bean.setUser_type(rank.getShopType());
                bean.setVolume(rank.getMonthSales());
                result.add(bean);
            }
        }
        return result;
    }

    public static List<SearchBean> fromHdkRankBeans(List<HdkRankBean> list) {
        List<SearchBean> result = new ArrayList<>();
        if (list != null) {
            for (HdkRankBean rank : list) {
                SearchBean bean = new SearchBean();
                bean.setItem_id(rank.getItemid());
                bean.setTitle(rank.getItemtitle());
                bean.setPict_url(rank.getItempic());
                bean.setWhite_image(rank.getItempic());
                bean.setZk_final_price(rank.getItemprice());
                bean.setCoupon(rank.getCouponmoney());
                bean.setFcode(rank.getFcode());
                // Same "B"-means-TM rule as toWareBean(HdkBean).
                bean.setUser_type("B".equals(rank.getShoptype()) ? Platform.TM.getId() : Platform.TB.getId());
                bean.setVolume(rank.getItemsale());
                result.add(bean);
            }
        }
        return result;
    }

    /**
     * Prices arrive as text: "19.90" parses to 19.9f, but null throws NullPointerException and
     * non-numeric text throws NumberFormatException, both reaching the caller; syprice and sales
     * are not set.
     */
    public static WareBean toWareBean(HdkGoodsListDataBean.GoodsData goods) {
        WareBean ware = new WareBean();
        ware.setSid(goods.getItemid());
        ware.setSname(goods.getItemtitle());
        ware.setSicon(goods.getItempic());
        ware.setSprice(Float.parseFloat(goods.getItemprice()));
        ware.setCoupon(Float.parseFloat(goods.getCouponmoney()));
        ware.setFcode(goods.getFcode());
        ware.setMtype("B".equals(goods.getShoptype()) ? Platform.TM.getId() : Platform.TB.getId());
        return ware;
    }
}
