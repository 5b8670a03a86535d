/*
 * Holds the premium promotion settings: an optional recipe-view threshold, an optional list of
 * banners and an optional pop-up, each bound to a snake_case JSON key by the @Json annotations.
 * All three fields may be null and are never changed after construction; copy builds a new
 * instance instead. equals, hashCode and toString all treat the three fields as the object's
 * value, and a null field equals only null.
 */
package com.torvera.android.openapi.data;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

@JsonClass(generateAdapter = true)
public final class PremiumPromosDTO {
    private final List<PremiumPromoBannerDTO> banners;
    private final PremiumPromoPopUpDTO popUp;
    private final Integer recipeViewsThreshold;

    public PremiumPromosDTO(@Json(name = "recipe_views_threshold") Integer recipeViewsThreshold, @Json(name = "banners") List<PremiumPromoBannerDTO> banners, @Json(name = "pop_up") PremiumPromoPopUpDTO premiumPromoPopUpDTO) {
        this.recipeViewsThreshold = recipeViewsThreshold;
        this.banners = banners;
        this.popUp = premiumPromoPopUpDTO;
    }

    public final List<PremiumPromoBannerDTO> getBanners() {
        return this.banners;
    }

    public final PremiumPromoPopUpDTO getPopUp() {
        return this.popUp;
    }

    public final Integer getRecipeViewsThreshold() {
        return this.recipeViewsThreshold;
    }

    /**
     * Every field must be passed explicitly because there are no defaults, so a caller changing
     * one field passes the other two from the getters.
     */
    public final PremiumPromosDTO copy(@Json(name = "recipe_views_threshold") Integer recipeViewsThreshold, @Json(name = "banners") List<PremiumPromoBannerDTO> banners, @Json(name = "pop_up") PremiumPromoPopUpDTO premiumPromoPopUpDTO) {
        return new PremiumPromosDTO(recipeViewsThreshold, banners, premiumPromoPopUpDTO);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PremiumPromosDTO)) {
            return false;
        }
        PremiumPromosDTO premiumPromosDTO = (PremiumPromosDTO) obj;
        return Intrinsics.areEqual(this.recipeViewsThreshold, premiumPromosDTO.recipeViewsThreshold) && Intrinsics.areEqual(this.banners, premiumPromosDTO.banners) && Intrinsics.areEqual(this.popUp, premiumPromosDTO.popUp);
    }

    /**
     * Combines the fields as ((threshold*31) + bannersHash)*31 + popUpHash, with each null
     * counting as 0. For example, a threshold of 3 with no banners and no pop-up gives 3*31 = 93,
     * then 93*31 = 2883, then 2883 + 0.
     */
    @Override
    public int hashCode() {
        Integer recipeViewsThreshold = this.recipeViewsThreshold;
        Integer popUpHash = 0;
        int intValue = (recipeViewsThreshold != null ? recipeViewsThreshold.intValue() : 0) * 31;
        List<PremiumPromoBannerDTO> banners = this.banners;
        int hashCode = (intValue + (banners != null ? banners.hashCode() : 0)) * 31;
        PremiumPromoPopUpDTO premiumPromoPopUpDTO = this.popUp;
        if (premiumPromoPopUpDTO != null) {
            popUpHash = Integer.valueOf(premiumPromoPopUpDTO.hashCode());
        }
        return hashCode + popUpHash.intValue();
    }

    @Override
    public String toString() {
        Integer recipeViewsThreshold = this.recipeViewsThreshold;
        List<PremiumPromoBannerDTO> banners = this.banners;
        PremiumPromoPopUpDTO premiumPromoPopUpDTO = this.popUp;
        StringBuilder sb = new StringBuilder(89);
        sb.append("PremiumPromosDTO(recipeViewsThreshold=");
        sb.append(recipeViewsThreshold);
        sb.append(", banners=");
        sb.append(banners);
        sb.append(", popUp=");
        sb.append(premiumPromoPopUpDTO);
        sb.append(")");
        return sb.toString();
    }
}
