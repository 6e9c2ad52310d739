/*
 * Fills the text views of a house-detail layout from a HouseDetailResponse, and puts a
 * caller-supplied placeholder in place of fields that FormatUtil.isEmpty reports as empty.
 * setModel, setEmptyText and markAllDirty only record dirty bits and request a rebind.
 * executeBindings later takes and clears those bits, reads the HouseDetail from getContentList(),
 * adds suffixes or formatting, and writes the views. mDirtyFlags is the state these methods share,
 * and outside the constructor it is read or changed only under the object lock. Views reachable
 * only by id are exposed as fields but never written here.
 */
package com.kevin.yunfeng.yunzu.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.flyco.roundview.RoundTextView;
import com.kevin.yunfeng.yunzu.R;
import com.kevin.yunfeng.yunzu.model.HouseDetailResponse;
import com.kevin.yunfeng.yunzu.util.FormatUtil;
import com.kevin.yunfeng.yunzu.view.MyGridView;

public class HouseDetailInfoBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewsWithIds;
    /**
     * May be null. executeBindings then leaves houseDetail null, so every field is read as null
     * and still goes through the same emptiness tests.
     */
    private HouseDetailResponse mModel;
    /**
     * Stays null until setEmptyText is called, and that null is what empty fields receive until
     * then. It stands in for ten fields shown in eleven views; description uses its own fixed
     * text, and address and data source are written as they are.
     */
    private String mEmptyText;
    /**
     * Bit 0x1 marks a new model, 0x2 a new placeholder and 0x4 a full refresh. 0x7 is tested as
     * "any input changed" and 0x5 as "model changed or full refresh". The higher bits are only
     * ever set on the local copy inside executeBindings.
     */
    private long mDirtyFlags;
    /**
     * Views at slots 15 to 29 of the binding array, such as tvRentPrice and gvSupportingService,
     * are only looked up by id and never written by this class. The views at slots 1 to 14 are the
     * ones executeBindings fills.
     */
    public final TextView tvBuildingArea;
    public final MyGridView gvSupportingService;
    public final LinearLayout rootLayout;
    public final RelativeLayout rlHousemortcla;
    public final TextView tvTotalFloor;
    public final TextView tvAllLayerText;
    public final TextView tvDistrictName;
    public final TextView tvAreaText;
    public final TextView tvSummaryArea;
    public final TextView tvBuildYear;
    public final TextView tvBuildareaYearText;
    public final TextView tvDescription;
    public final TextView tvDecorateLevel;
    public final TextView tvFishingText;
    public final TextView tvFloorCountText;
    public final TextView tvCreateTime;
    public final TextView tvFloorPlanType;
    public final TextView tvHousemortclaText;
    public final TextView tvLayer;
    public final TextView tvLayerText;
    public final TextView tvTitle;
    public final TextView tvListedCommunityText;
    public final TextView tvAspect;
    public final TextView tvOrientationsText;
    public final RoundTextView rtvAddress;
    public final TextView tvRentPrice;
    public final TextView tvRentType;
    public final TextView tvRentTypeText;
    public final TextView tvDataSource;
    public final TextView tvUpdateTime;
    
    static {
      // There are no included layouts, so mapBindings receives null for them.
      includes = null;
      // Maps each view id to its slot in the array built by mapBindings. The constructor reads
      // these views at the same slots, so the numbers here and the casts there must agree.
      viewsWithIds = new SparseIntArray();
      viewsWithIds.put(R.id.tv_rent_price, 15);
      viewsWithIds.put(R.id.tv_update_time, 16);
      viewsWithIds.put(R.id.tv_rent_type_text, 17);
      viewsWithIds.put(R.id.tv_layer_text, 18);
      viewsWithIds.put(R.id.tv_layer, 19);
      viewsWithIds.put(R.id.tv_orientations_text, 20);
      viewsWithIds.put(R.id.tv_all_layer_text, 21);
      viewsWithIds.put(R.id.tv_area_text, 22);
      viewsWithIds.put(R.id.tv_fishing_text, 23);
      viewsWithIds.put(R.id.tv_FloorCount_text, 24);
      viewsWithIds.put(R.id.tv_buildarea_year_text, 25);
      viewsWithIds.put(R.id.tv_listed_community_text, 26);
      viewsWithIds.put(R.id.rl_housemortcla, 27);
      viewsWithIds.put(R.id.tv_housemortcla_text, 28);
      viewsWithIds.put(R.id.gv_SUPPORTINGSERVICE, 29);
    }
    
    /**
     * Passes 0 to the superclass as the count of observed fields, which is why onFieldChange has
     * nothing to handle.
     */
    public HouseDetailInfoBinding(DataBindingComponent bindingComponent, View root) {
      super(bindingComponent, root, 0);
      // All bits are set so the binding counts as pending. markAllDirty at the end of the
      // constructor replaces this with the single full-refresh bit.
      this.mDirtyFlags = -1L;
      // There are 30 slots: index 0 is the root, 1 to 14 are the views executeBindings writes, and
      // 15 to 29 come from viewsWithIds. The size must stay above the highest index used.
      Object[] bindings = mapBindings(bindingComponent, root, 30, includes, viewsWithIds);
      this.tvBuildingArea = (TextView) bindings[10];
      // Each view at slots 0 to 14 has its tag set to null right after lookup, so the tag used to
      // find it is not left on the view.
      this.tvBuildingArea.setTag(null);
      this.gvSupportingService = (MyGridView) bindings[29];
      this.rootLayout = (LinearLayout) bindings[0];
      this.rootLayout.setTag(null);
      this.rlHousemortcla = (RelativeLayout) bindings[27];
      this.tvTotalFloor = (TextView) bindings[7];
      this.tvTotalFloor.setTag(null);
      this.tvAllLayerText = (TextView) bindings[21];
      this.tvDistrictName = (TextView) bindings[8];
      this.tvDistrictName.setTag(null);
      this.tvAreaText = (TextView) bindings[22];
      this.tvSummaryArea = (TextView) bindings[3];
      this.tvSummaryArea.setTag(null);
      this.tvBuildYear = (TextView) bindings[11];
      this.tvBuildYear.setTag(null);
      this.tvBuildareaYearText = (TextView) bindings[25];
      this.tvDescription = (TextView) bindings[14];
      this.tvDescription.setTag(null);
      this.tvDecorateLevel = (TextView) bindings[9];
      this.tvDecorateLevel.setTag(null);
      this.tvFishingText = (TextView) bindings[23];
      this.tvFloorCountText = (TextView) bindings[24];
      this.tvCreateTime = (TextView) bindings[13];
      this.tvCreateTime.setTag(null);
      this.tvFloorPlanType = (TextView) bindings[2];
      this.tvFloorPlanType.setTag(null);
      this.tvHousemortclaText = (TextView) bindings[28];
      this.tvLayer = (TextView) bindings[19];
      this.tvLayerText = (TextView) bindings[18];
      this.tvTitle = (TextView) bindings[12];
      this.tvTitle.setTag(null);
      this.tvListedCommunityText = (TextView) bindings[26];
      this.tvAspect = (TextView) bindings[6];
      this.tvAspect.setTag(null);
      this.tvOrientationsText = (TextView) bindings[20];
      this.rtvAddress = (RoundTextView) bindings[1];
      this.rtvAddress.setTag(null);
      this.tvRentPrice = (TextView) bindings[15];
      this.tvRentType = (TextView) bindings[5];
      this.tvRentType.setTag(null);
      this.tvRentTypeText = (TextView) bindings[17];
      this.tvDataSource = (TextView) bindings[4];
      this.tvDataSource.setTag(null);
      this.tvUpdateTime = (TextView) bindings[16];
      setRootTag(root);
      // This must come after every view field is assigned, because it requests the first pass that
      // writes them.
      markAllDirty();
    }
    
    public static HouseDetailInfoBinding bind(View view, DataBindingComponent bindingComponent) {
      // The root's tag must equal this exact layout tag string. Any other tag, including null,
      // throws before a binding is built.
      if (!"layout/master_person_housedetailinfo_0".equals(view.getTag())) {
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
      }
      return new HouseDetailInfoBinding(bindingComponent, view);
    }
    
    /**
     * Bit 0x2 makes the next pass rewrite the ten placeholder-backed fields but not description,
     * address or data source, which depend only on 0x5. For example, with flags 0x2 and an empty
     * title, tvTitle gets the new text.
     */
    public void setEmptyText(String emptyText) {
      this.mEmptyText = emptyText;
      // Bits are ORed under the lock, so several setter calls before a pass merge into one pass
      // that sees all of them.
      synchronized (this) {
        this.mDirtyFlags |= 0x2L;
      }
      // Listeners are told about property id 3 before the rebind is requested.
      notifyPropertyChanged(3);
      super.requestRebind();
    }
    
    /**
     * Sets bit 0x1, which passes both the 0x7 and the 0x5 tests, so a new model rewrites all
     * fourteen written views.
     */
    public void setModel(HouseDetailResponse model) {
      this.mModel = model;
      synchronized (this) {
        this.mDirtyFlags |= 0x1L;
      }
      notifyPropertyChanged(4);
      super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long flags;
        // Taking and clearing the bits in one locked step means a setter that runs during this
        // pass sets fresh bits for the next pass instead of losing them.
        synchronized (this) {
            flags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        // The model and placeholder are read once into locals, so the rest of the pass works from
        // the same pair throughout.
        HouseDetailResponse detailResponse = this.mModel;
        String floorPlanType;
        String rentType;
        String districtName;
        String buildingArea;
        String createTime;
        String title;
        String aspect;
        String buildYear;
        String decorateLevel;
        String totalFloor;
        // Empty flags default to false. They only matter once the matching 0x7 or 0x5 test has
        // passed.
        boolean descriptionEmpty = false;
        boolean floorPlanTypeEmpty = false;
        boolean rentTypeEmpty = false;
        boolean districtNameEmpty = false;
        boolean buildingAreaEmpty = false;
        boolean createTimeEmpty = false;
        boolean titleEmpty = false;
        boolean aspectEmpty = false;
        boolean buildYearEmpty = false;
        boolean decorateLevelEmpty = false;
        boolean totalFloorEmpty = false;
        String emptyText = this.mEmptyText;
        HouseDetailResponse.HouseDetail houseDetail = null;
        String address = null;
        String dataSource = null;
        String description = null;
        // parse dirtyFlags
        if ((flags & 0x7L) != 0L) {
            if (detailResponse != null) {
                houseDetail = detailResponse.getContentList();
            }
            // parse dirtyFlags
            if ((flags & 0x5L) != 0L) {
                if (houseDetail != null) {
                    description = houseDetail.description;
                    address = houseDetail.getAddress();
                    dataSource = houseDetail.dataSource;
                }

                descriptionEmpty = FormatUtil.isEmpty(description);
                // parse dirtyFlags
                if ((flags & 0x5L) != 0L) {
                    // Records the description outcome as 0x10000 when empty or 0x8000 when
                    // present. Only 0x8000 leads to the indented description text built later.
                    if (descriptionEmpty) {
                        flags |= 0x10000L;
                    } else {
                        flags |= 0x8000L;
                    }
                }
            }
            // With no detail object, every field is set to null and still goes through the tests
            // below.
            if (houseDetail != null) {
                floorPlanType = houseDetail.getFloorPlanType();
                rentType = houseDetail.getRentType();
                districtName = houseDetail.getDistrictName();
                buildingArea = houseDetail.getBuildingArea();
                createTime = houseDetail.getCreateTime();
                title = houseDetail.getTitle();
                aspect = houseDetail.getAspect();
                buildYear = houseDetail.getBuildYear();
                decorateLevel = houseDetail.getDecorateLevel();
                totalFloor = houseDetail.getTotalFloor();
            } else {
                floorPlanType = null;
                rentType = null;
                districtName = null;
                buildingArea = null;
                createTime = null;
                title = null;
                aspect = null;
                buildYear = null;
                decorateLevel = null;
                totalFloor = null;
            }
            floorPlanTypeEmpty = FormatUtil.isEmpty(floorPlanType);
            rentTypeEmpty = FormatUtil.isEmpty(rentType);
            districtNameEmpty = FormatUtil.isEmpty(districtName);
            buildingAreaEmpty = FormatUtil.isEmpty(buildingArea);
            createTimeEmpty = FormatUtil.isEmpty(createTime);
            titleEmpty = FormatUtil.isEmpty(title);
            aspectEmpty = FormatUtil.isEmpty(aspect);
            buildYearEmpty = FormatUtil.isEmpty(buildYear);
            decorateLevelEmpty = FormatUtil.isEmpty(decorateLevel);
            totalFloorEmpty = FormatUtil.isEmpty(totalFloor);
            // parse dirtyFlags
            if ((flags & 0x7L) != 0L) {
                if (floorPlanTypeEmpty) {
                    flags |= 0x4000L;
                } else {
                    flags |= 0x2000L;
                }
            }
            // parse dirtyFlags
            if ((flags & 0x7L) != 0L) {
                if (rentTypeEmpty) {
                    flags |= 0x10L;
                } else {
                    flags |= 0x8L;
                }
            }
            // parse dirtyFlags
            if ((flags & 0x7L) != 0L) {
                if (districtNameEmpty) {
                    flags |= 0x1000L;
                } else {
                    flags |= 0x800L;
                }
            }
            // parse dirtyFlags
            if ((flags & 0x7L) != 0L) {
                if (buildingAreaEmpty) {
                    flags |= 0x40L;
                } else {
                    flags |= 0x20L;
                }
            }
            // parse dirtyFlags
            if ((flags & 0x7L) != 0L) {
                if (createTimeEmpty) {
                    flags |= 0x40000L;
                } else {
                    flags |= 0x20000L;
                }
            }
            // parse dirtyFlags
            if ((flags & 0x7L) != 0L) {
                if (titleEmpty) {
                    flags |= 0x400L;
                } else {
                    flags |= 0x200L;
                }
            }
            // parse dirtyFlags
            if ((flags & 0x7L) != 0L) {
                if (aspectEmpty) {
                    flags |= 0x1000000L;
                } else {
                    flags |= 0x800000L;
                }
            }
            // parse dirtyFlags
            if ((flags & 0x7L) != 0L) {
                if (buildYearEmpty) {
                    flags |= 0x100000L;
                } else {
                    flags |= 0x80000L;
                }
            }
            // parse dirtyFlags
            if ((flags & 0x7L) != 0L) {
                if (decorateLevelEmpty) {
                    flags |= 0x100L;
                } else {
                    flags |= 0x80L;
                }
            }
            // parse dirtyFlags
            if ((flags & 0x7L) != 0L) {
                if (totalFloorEmpty) {
                    flags |= 0x400000L;
                } else {
                    flags |= 0x200000L;
                }
            }
        } else {
            // When no input bit is set, nothing is read and the values stay null. The views are
            // then not written at all.
            floorPlanType = null;
            rentType = null;
            districtName = null;
            buildingArea = null;
            createTime = null;
            title = null;
            aspect = null;
            buildYear = null;
            decorateLevel = null;
            totalFloor = null;
        }
        // Worked example: a totalFloor of "6" with bit 0x200000 set gives "6层". Without that bit
        // the text stays null here, and the placeholder may replace it below.
        String totalFloorText = null;
        if ((flags & 0x200000L) != 0L) {
            totalFloorText = totalFloor + "层";
        }
        String descriptionText = null;
        if ((flags & 0x8000L) != 0L) {
            // Three leading spaces indent the description. The fixed text for an empty description
            // below carries the same indent.
            descriptionText = "   " + description;
        }

        String BuildYearText = null;
        if ((flags & 0x80000L) != 0L) {
            BuildYearText = buildYear + "年";
        }

        String buildingAreaText = null;
        if ((flags & 0x20L) != 0L) {
            // The area value goes through FormatUtil.format before the unit is appended, and this
            // one result feeds both tvBuildingArea and tvSummaryArea.
            buildingAreaText = FormatUtil.format(buildingArea) + "㎡";
        }

        String decorateLevelText = null;
        if ((flags & 0x80L) != 0L) {
            // Decorate level is formatted but gets no suffix.
            decorateLevelText = FormatUtil.format(decorateLevel);
        }

        // empty values are replaced by the placeholder text
        String aspectText;
        // Each empty field is swapped for the caller's placeholder here, after the suffixed texts
        // were built, so an empty value never shows with a unit or suffix attached.
        if ((flags & 0x7L) != 0L) {
            if (rentTypeEmpty) {
                rentType = emptyText;
            }
            if (buildingAreaEmpty) {
                buildingAreaText = emptyText;
            }
            if (decorateLevelEmpty) {
                decorateLevelText = emptyText;
            }
            if (titleEmpty) {
                title = emptyText;
            }
            if (districtNameEmpty) {
                districtName = emptyText;
            }
            if (floorPlanTypeEmpty) {
                floorPlanType = emptyText;
            }
            if (createTimeEmpty) {
                createTime = emptyText;
            }
            if (buildYearEmpty) {
                BuildYearText = emptyText;
            }
            if (totalFloorEmpty) {
                totalFloorText = emptyText;
            }
            // Aspect is copied into its own variable on both branches instead of being overwritten
            // in place.
            if (aspectEmpty) {
                aspectText = emptyText;
            } else {
                aspectText = aspect;
            }
        } else {
            // Nothing is dirty for these fields, so the values are cleared and the write block
            // below is skipped.
            aspectText = null;
            totalFloorText = null;
            BuildYearText = null;
            createTime = null;
            floorPlanType = null;
            districtName = null;
            title = null;
            decorateLevelText = null;
            buildingAreaText = null;
            rentType = null;
        }

        // Description uses fixed text rather than mEmptyText, so setEmptyText never changes what
        // an empty description shows.
        String TextdescriptionText = null;
        if ((flags & 0x5L) != 0L) {
            if (descriptionEmpty) {
                TextdescriptionText = "   暂无描述";
            } else {
                TextdescriptionText = descriptionText;
            }
        }
        // Writes the ten placeholder-backed fields whenever any input bit is set; buildingAreaText
        // goes to two views.
        if ((flags & 0x7L) != 0L) {
            TextViewBindingAdapter.setText(this.tvBuildingArea, buildingAreaText);
            TextViewBindingAdapter.setText(this.tvTotalFloor, totalFloorText);
            TextViewBindingAdapter.setText(this.tvDistrictName, districtName);
            TextViewBindingAdapter.setText(this.tvSummaryArea, buildingAreaText);
            TextViewBindingAdapter.setText(this.tvBuildYear, BuildYearText);
            TextViewBindingAdapter.setText(this.tvDecorateLevel, decorateLevelText);
            TextViewBindingAdapter.setText(this.tvCreateTime, createTime);
            TextViewBindingAdapter.setText(this.tvFloorPlanType, floorPlanType);
            TextViewBindingAdapter.setText(this.tvTitle, title);
            TextViewBindingAdapter.setText(this.tvAspect, aspectText);
            TextViewBindingAdapter.setText(this.tvRentType, rentType);
        }
        // parse dirtyFlags
        if ((flags & 0x5L) != 0L) {
            TextViewBindingAdapter.setText(this.tvDescription, TextdescriptionText);
            TextViewBindingAdapter.setText(this.rtvAddress, address);
            TextViewBindingAdapter.setText(this.tvDataSource, dataSource);
        }

    }
    
    @Override
    public boolean hasPendingBindings() {
      // True while any bit, whether an input bit or the full-refresh bit, is waiting for a pass.
      synchronized (this) {
        if (this.mDirtyFlags != 0L)
          return true;
        else
          return false;
      }
    }
    
    /**
     * Sets only the full-refresh bit, which every group in executeBindings() tests, so the next pass rewrites
     * all bound views. It overwrites pending bits rather than adding to them.
     */
    public void markAllDirty() {
      synchronized (this) {
        this.mDirtyFlags = 4L;
      }
      super.requestRebind();
    }
    
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
    }
  }
