/*
 * Picks the binding class for an inflated layout by its resource id and returns the result of that
 * class's bind(view, component), so callers get a typed binding without knowing the class. Each
 * bind shown here checks the view's layout tag first and throws when it does not match, so the
 * layout id and the view must agree. A layout id with no case falls through to null.
 */
package android.databinding;

import android.view.View;

import com.kevin.yunfeng.yunzu.R;
import com.kevin.yunfeng.yunzu.databinding.*;

/**
 * The layout-to-binding mapper that the data binding compiler generates in a real build, written here by
 * hand: one case per layout that has a binding class.
 */
class DataBinderMapper {

    /**
     * layoutId must be an R.layout value, and view must be the root inflated from that same
     * layout, because bind checks its tag.
     */
    ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        switch (layoutId) {
            case R.layout.activity_base:
                return ActivityBaseBinding.bind(view, component);
            case R.layout.activity_login:
                return ActivityLoginBinding.bind(view, component);
            case R.layout.activity_main:
                return ActivityMainBinding.bind(view, component);
            case R.layout.activity_perhouse_detail:
                return ActivityPerhouseDetailBinding.bind(view, component);
            case R.layout.activity_property_search:
                return ActivityPropertySearchBinding.bind(view, component);
            case R.layout.activity_registered:
                return ActivityRegisteredBinding.bind(view, component);
            case R.layout.activity_splash:
                return ActivitySplashBinding.bind(view, component);
            case R.layout.fragment_home:
                return FragmentHomeBinding.bind(view, component);
            case R.layout.fragment_rent_house:
                return FragmentRentHouseBinding.bind(view, component);
            case R.layout.fragment_setting:
                return FragmentSettingBinding.bind(view, component);
            case R.layout.header_item_home:
                return HeaderItemHomeBinding.bind(view, component);
            case R.layout.header_item_rent_top:
                return HeaderItemRentTopBinding.bind(view, component);
            case R.layout.home_footer_layout:
                return HomeFooterLayoutBinding.bind(view, component);
            case R.layout.item_mine_rent_service:
                return ItemMineRentServiceBinding.bind(view, component);
            case R.layout.item_person_house:
                return ItemPersonHouseBinding.bind(view, component);
            case R.layout.item_property_record:
                return ItemPropertyRecordBinding.bind(view, component);
            case R.layout.item_rent_house:
                return ItemRentHouseBinding.bind(view, component);
            // The binding class for this layout is HouseDetailInfoBinding, which is also the type
            // ActivityPerhouseDetailBinding reads from its include slot.
            case R.layout.master_person_housedetailinfo:
                return HouseDetailInfoBinding.bind(view, component);
        }
        // Reached for any layout id without a case, so a caller must handle a null binding.
        return null;
    }
}
