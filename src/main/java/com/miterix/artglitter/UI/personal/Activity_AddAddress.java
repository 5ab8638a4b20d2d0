/*
 * Collects a delivery address (receiver, phone, a four-level area, street detail, postcode and a
 * default flag) and sends it to the server as a new address or as an edit of an existing one.
 * initData reads the launch flags and, in edit mode, fills the form and area IDs from a serialized
 * ReceiptAddrEntity. Tapping an area label opens Activity_SelectArea for that level, passing the
 * ID of the parent already picked in arealist. onActivityResult stores the pick at index level-1
 * and blanks the lower labels. commitAddr validates the form, builds an EntityAddressPost, and
 * calls addAddress or updAddress; on success it either hands the entered address back through
 * setResult or sends the ADDRFINISH broadcast, then finishes.
 */
package com.miterix.artglitter.UI.personal;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.miterix.artglitter.Adapter.CommonAdapter;
import com.miterix.artglitter.ArtApplication;
import com.miterix.artglitter.Base.BaseActivity;
import com.miterix.artglitter.HYUtils.ToastUtil;
import com.miterix.artglitter.R;
import com.miterix.artglitter.http.HttpCallback;
import com.miterix.artglitter.model.Entity.AreaEntity;
import com.miterix.artglitter.model.Entity.Post.EntityAddressPost;
import com.miterix.artglitter.model.Entity.ReceiptAddrEntity;
import com.miterix.artglitter.model.Http.ArtGlitterHttpLogic;

import java.util.ArrayList;
import java.util.List;

/**
 * 添加地址
 */
public class Activity_AddAddress extends BaseActivity implements View.OnClickListener {

    private Button backBtn;
    private TextView tv_title;
    private TextView tv_province, tv_city, tv_area, tv_street;
    private EditText et_receiverName, et_telephone, et_detailaddr, et_postalcode;
    private Button btn_commit_addr, btn_cancel;
    private ImageButton btn_setdefaddr;
    private CommonAdapter<Object> commonAdapter;
    private int REQUEST_CODE = 587;
    /**
     * Parent area ID handed to the picker; the province level always uses 1.
     */
    private int areaId = 1;
    private int areaLevel = 1;
    private int areaPID = 1;
    /**
     * 1 marks the address as default, 0 not; loaded in edit mode, flipped by btn_set_defaddr and
     * sent unchanged.
     */
    private int IsDefault = 0;
    private int editflag = 0;  //判断是添加地址还是编辑地址 0添加；1编辑
    /**
     * Picked areas in level order: index 0 province, 1 city, 2 district, 3 street, kept in that
     * order by onActivityResult.
     */
    private List<AreaEntity> arealist = new ArrayList<>();
    /**
     * Server ID of the address being edited; only sent when editflag is 1.
     */
    private int addrID = 1;

    /**
     * Area IDs sent with the address. Edit mode loads them in initData; a new area pick replaces
     * them from arealist at commit.
     */
    private int AID = 0;
    private int BID = 0;
    private int CID = 0;
    private int DID = 0;

    /**
     * When 1 in add mode, a successful add returns the new address to the caller through setResult
     * instead of broadcasting.
     */
    private int newaddr = 0;

    /**
     * Caller's list index of the edited address; the default -1 makes a successful edit broadcast
     * instead of returning a result.
     */
    private int position = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_my_address_add);
        initView();
        initData();
    }

    @Override
    protected void initView() {
        btn_setdefaddr = (ImageButton) findViewById(R.id.btn_set_defaddr);
        btn_setdefaddr.setOnClickListener(this);
        tv_title = (TextView) findViewById(R.id.tv_title);
        backBtn = (Button) findViewById(R.id.back_btn);
        backBtn.setOnClickListener(this);
        tv_province = (TextView) findViewById(R.id.province_textview);
        tv_province.setOnClickListener(this);
        tv_city = (TextView) findViewById(R.id.tv_city);
        tv_city.setOnClickListener(this);
        tv_area = (TextView) findViewById(R.id.tv_area);
        tv_area.setOnClickListener(this);
        tv_street = (TextView) findViewById(R.id.tv_street);
        tv_street.setOnClickListener(this);
        et_receiverName = (EditText) findViewById(R.id.et_receiverName);
        et_telephone = (EditText) findViewById(R.id.et_telephone);
        et_detailaddr = (EditText) findViewById(R.id.et_detailaddr);
        et_postalcode = (EditText) findViewById(R.id.postcode_edit);
        btn_commit_addr = (Button) findViewById(R.id.btn_commit_addr);
        btn_commit_addr.setOnClickListener(this);
        btn_cancel = (Button) findViewById(R.id.btn_cancel);
        btn_cancel.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        // Missing extras fall back to add mode, no result requested and position -1.
        editflag = intent.getIntExtra("editflag", 0);
        newaddr = intent.getIntExtra("newaddr", 0);
        position = intent.getIntExtra("position", -1);
        if (editflag == 1) {
            tv_title.setText("编辑收货地址");
            // Edit mode needs the AddrEntity extra; its ID and flag strings go through
            // Integer.parseInt, so a non-numeric value throws NumberFormatException.
            ReceiptAddrEntity entity = (ReceiptAddrEntity) intent.getExtras().getSerializable("AddrEntity");
            et_receiverName.setText(entity.getOM_Name());
            et_telephone.setText(entity.getOM_MobileTel());
            tv_province.setText(entity.getOM_Prov());
            tv_city.setText(entity.getOM_City());
            tv_area.setText(entity.getOM_Zone());
            tv_street.setText(entity.getOM_Community());
            et_detailaddr.setText(entity.getOM_Address());
            et_postalcode.setText(entity.getOM_Zip());

            addrID = Integer.parseInt(entity.getOM_ID());

            AID = Integer.parseInt(entity.getOM_ProvID());
            BID = Integer.parseInt(entity.getOM_CityID());
            CID = Integer.parseInt(entity.getOM_ZoneID());
            DID = Integer.parseInt(entity.getOM_CommunityID());
            IsDefault = Integer.parseInt(entity.getOM_IsDefault());
            // Only the selected image is set here; a non-default address keeps the layout's own
            // image.
            if (IsDefault == 1) {
                btn_setdefaddr.setImageResource(R.mipmap.icon_address_selected);
            }
        }
    }

    @Override
    protected void bindListener() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.province_textview:
                // Provinces are listed under parent ID 1, and a province pick resets arealist.
                areaLevel = 1;
                areaId = 1;
                selectArea(areaId, areaLevel);
                break;
            case R.id.tv_city:
                // In edit mode arealist starts empty, so the city, district and street labels do
                // nothing until a province is picked again.
                if (arealist.size() != 0) {
                    areaLevel = 2;
                    // The picked province is the parent: if its AreaID is "11", the picker opens
                    // with areaId 11 and areaLevel 2.
                    areaId = Integer.parseInt(arealist.get(0).getAreaID());
                    selectArea(areaId, areaLevel);
                }
                break;
            case R.id.tv_area:
                areaLevel = 3;
                if (arealist.size() >= 2) {
                    areaId = Integer.parseInt(arealist.get(1).getAreaID());
                    selectArea(areaId, areaLevel);
                }
                break;
            case R.id.tv_street:
                if (arealist.size() >= 3) {
                    areaLevel = 4;
                    areaId = Integer.parseInt(arealist.get(2).getAreaID());
                    selectArea(areaId, areaLevel);
                }
                break;
            case R.id.btn_set_defaddr:
                // Toggles between 0 and 1 and swaps the button image to match.
                if(IsDefault == 0){
                    IsDefault = 1;
                    btn_setdefaddr.setImageResource(R.mipmap.icon_address_selected);
                }else{
                    IsDefault = 0;
                    btn_setdefaddr.setImageResource(R.drawable.btn_defaultadd_shape);
                }
                break;
            case R.id.btn_cancel:
                finish();
                break;
            case R.id.btn_commit_addr:
                commitAddr();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A picker closed without returning an Intent leaves the list and labels unchanged.
        if (data != null) {
            AreaEntity entity = (AreaEntity) data.getExtras().getSerializable("areaEntity");
            // This local level shadows the field and decides which slot of arealist the pick
            // fills.
            int areaLevel = data.getIntExtra("areaLevel", 1);
            switch (areaLevel) {
                case 1:
                    // A new province drops all lower picks, so city, district and street must be
                    // chosen again.
                    arealist.clear();
                    arealist.add(entity);
                    tv_province.setText(entity.getAreaName());
                    tv_city.setText("");
                    tv_area.setText("");
                    tv_street.setText("");
                    break;
                case 2:
                    // Entries past the replaced slot stay in arealist even though their labels are
                    // blanked; the commit checks look at the labels.
                    if (arealist.size() >= 2) {
                        arealist.set(1, entity);
                    } else {
                        arealist.add(entity);
                    }
                    tv_city.setText(entity.getAreaName());
                    tv_area.setText("");
                    tv_street.setText("");
                    break;
                case 3:
                    if (arealist.size() >= 3) {
                        arealist.set(2, entity);
                    } else {
                        arealist.add(entity);
                    }
                    tv_area.setText(entity.getAreaName());
                    tv_street.setText("");
                    break;
                case 4:
                    // With four entries the old street is removed first, so the new one always
                    // ends at index 3.
                    if (arealist.size() == 4) {
                        arealist.remove(3);
                    }
                    arealist.add(entity);
                    tv_street.setText(entity.getAreaName());
                    break;
            }
        }
    }

    /**
     * onActivityResult reads back the areaEntity and areaLevel extras set by the picker.
     */
    public void selectArea(int areaId, int areaLevel) {
        Intent intent = new Intent(this, Activity_SelectArea.class);
        intent.putExtra("areaId", areaId);
        intent.putExtra("areaLevel", areaLevel);
        startActivityForResult(intent, REQUEST_CODE);
    }

    /**
     * Checks run in order and the first failure shows a toast and sends nothing; only the name and
     * detail are trimmed.
     */
    public void commitAddr() {
        final String receivername = et_receiverName.getText().toString().trim();
        final String telephone = et_telephone.getText().toString();
        final String province = tv_province.getText().toString();
        final String city = tv_city.getText().toString();
        final String district = tv_area.getText().toString();
        final String subdistrict = tv_street.getText().toString();
        final String detailaddr = et_detailaddr.getText().toString().trim();
        final String postcode = et_postalcode.getText().toString();
        if (receivername.length() < 2) {
            Toast.makeText(context, "请输入正确的姓名", Toast.LENGTH_SHORT).show();
        } else if (telephone.length() < 11) {
            ToastUtil.showShortToast(context, "请输入正确的电话格式");
        } else if (province.length() == 0) {
            ToastUtil.showShortToast(context, "请输入省份");
        } else if (city.length() == 0) {
            ToastUtil.showShortToast(context, "请输入城市");
        } else if (district.length() == 0) {
            ToastUtil.showShortToast(context, "请输入地区");
        } else if (subdistrict.length() == 0) {
            ToastUtil.showShortToast(context, "请输入街道或乡镇");
        } else if (detailaddr.length() == 0) {
            ToastUtil.showShortToast(context, "请输入详细地址");
        } else if (postcode.length() > 0 && postcode.length() < 6) {
            ToastUtil.showShortToast(context, "请输入正确的邮编格式");
        } else {
            showLoading("正在提交中");
            EntityAddressPost postaddrentity = new EntityAddressPost();
            // The logged-in user's ID must be a numeric string, or parseInt throws before anything
            // is sent.
            postaddrentity.setUserID(Integer.parseInt(ArtApplication.userEntity.getUserID()));
            postaddrentity.setName(receivername);
            postaddrentity.setPhone(telephone);
            postaddrentity.setAName(province);
            postaddrentity.setBName(city);
            postaddrentity.setCName(district);
            postaddrentity.setDName(subdistrict);
            postaddrentity.setAddress(detailaddr);
            postaddrentity.setZip(postcode);
            postaddrentity.setIsDefault(IsDefault);
            if (arealist.size() == 4) {
                // Only a level-4 pick sets the street label after a higher pick cleared it, so
                // any area pick (always made when adding) leaves all four levels in arealist.
                AID = Integer.parseInt(arealist.get(0).getAreaID());
                BID = Integer.parseInt(arealist.get(1).getAreaID());
                CID = Integer.parseInt(arealist.get(2).getAreaID());
                DID = Integer.parseInt(arealist.get(3).getAreaID());

            }
            // In edit mode without a new area pick these stay as loaded in initData.
            postaddrentity.setAID(AID);
            postaddrentity.setBID(BID);
            postaddrentity.setCID(CID);
            postaddrentity.setDID(DID);
            // editflag 0 posts a new address; otherwise the same body plus addrID is posted as an
            // update.
            if (editflag == 0) {
                ArtGlitterHttpLogic.getInstance().addAddress(postaddrentity, new HttpCallback() {
                    @Override
                    public void onSuccess(Object object) {
                        hideLoading();
                        if (newaddr == 1) {  //点击添加以后返回添加的地址对象往前端传送
                            // The returned entity carries only the entered names and address text,
                            // without area IDs, postcode or default flag.
                            ReceiptAddrEntity addrEntity = new ReceiptAddrEntity();
                            addrEntity.setOM_Name(receivername);
                            addrEntity.setOM_MobileTel(telephone);
                            addrEntity.setOM_Prov(province);
                            addrEntity.setOM_City(city);
                            addrEntity.setOM_Zone(district);
                            addrEntity.setOM_Community(subdistrict);
                            addrEntity.setOM_Address(detailaddr);
                            Intent intent = new Intent();
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("newaddr", addrEntity);
                            intent.putExtras(bundle);
                            setResult(RESULT_OK, intent);
                        } else {
                            sendFinishBroadcast();
                        }
                        // Finishing here delivers the result set above, or follows the broadcast.
                        finish();
                    }

                    @Override
                    public void onFailed(String errorString) {
                        // The screen stays open with its input so the user can submit again.
                        hideLoading();
                        ToastUtil.showShortToast(context, "提交失败");
                    }
                });
            } else {
                postaddrentity.setAddrID(addrID);
                ArtGlitterHttpLogic.getInstance().updAddress(postaddrentity, new HttpCallback() {
                    @Override
                    public void onSuccess(Object object) {
                        hideLoading();
                        // A caller that sent a position gets it back with the updated address, so
                        // it can replace that row.
                        if (position != -1) {  //点击编辑以后返回编辑的地址对象往前端传送
                            ReceiptAddrEntity addrEntity = new ReceiptAddrEntity();
                            addrEntity.setOM_Name(receivername);
                            addrEntity.setOM_MobileTel(telephone);
                            addrEntity.setOM_Prov(province);
                            addrEntity.setOM_City(city);
                            addrEntity.setOM_Zone(district);
                            addrEntity.setOM_Community(subdistrict);
                            addrEntity.setOM_Address(detailaddr);
                            Intent intent = new Intent();
                            Bundle bundle = new Bundle();
                            bundle.putInt("position", position);
                            bundle.putSerializable("updatedaddr", addrEntity);
                            intent.putExtras(bundle);
                            setResult(RESULT_OK, intent);
                        } else {
                            sendFinishBroadcast();
                        }
                        finish();
                    }

                    @Override
                    public void onFailed(String errorString) {
                        hideLoading();
                        ToastUtil.showShortToast(context, "修改失败");
                    }
                });
            }

        }
    }

    /**
     * Sends the ADDRFINISH action with no extras when the caller asked for no direct result.
     */
    public void sendFinishBroadcast() {
        Intent intent = new Intent();
        intent.setAction("ADDRFINISH");
        sendBroadcast(intent);
    }
}
