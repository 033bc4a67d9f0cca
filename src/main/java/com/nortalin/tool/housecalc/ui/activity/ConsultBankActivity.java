/*
 * Builds a bank list from two parallel string arrays and one logo bitmap shared by every row,
 * shown through an ArrayAdapter whose getView fills item_consult_bank rows. A row tap reads the
 * number from the same list the adapter shows and hands it to the dialer. The dialer only fills
 * the number in and leaves the call to the user.
 */
package com.nortalin.tool.housecalc.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.nortalin.tool.housecalc.R;
import com.nortalin.tool.housecalc.SwipeBackActivity;
import com.nortalin.tool.housecalc.bean.ConsultBank;

import java.util.ArrayList;

/**
 * The banks' customer-service numbers; tapping a bank opens the dialer on its number.
 */
public class ConsultBankActivity extends SwipeBackActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_consult_bank);
        setTitleText("银行电话");
        showBackButton();

        String[] names = getResources().getStringArray(R.array.bank_names);
        String[] phones = getResources().getStringArray(R.array.bank_phones);
        // Decoded once and shared by all rows, instead of once per bank.
        Bitmap logo = BitmapFactory.decodeResource(getResources(), R.drawable.bank_logo);
        final ArrayList<ConsultBank> banks = new ArrayList<>();
        // Names and phones are matched by index, so bank_phones needs at least as many entries as
        // bank_names; extra phones are ignored.
        for (int i = 0; i < names.length; i++) {
            banks.add(new ConsultBank(logo, names[i], phones[i]));
        }

        ListView listView = (ListView) findViewById(R.id.lv_bank);
        listView.setAdapter(new ArrayAdapter<ConsultBank>(this, R.layout.item_consult_bank, banks) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // A recycled row is refilled in place; a new one is inflated only when the list
                // offers none.
                View view = convertView != null ? convertView
                        : getLayoutInflater().inflate(R.layout.item_consult_bank, parent, false);
                ConsultBank bank = getItem(position);
                ((ImageView) view.findViewById(R.id.iv_bank_logo)).setImageBitmap(bank.getBankLogo());
                ((TextView) view.findViewById(R.id.tv_bank_name)).setText(bank.getBankName());
                ((TextView) view.findViewById(R.id.tv_bank_phone)).setText(bank.getBankPhoneNumb());
                return view;
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // List positions match the banks list, since the adapter was built from it.
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + banks.get(position).getBankPhoneNumb())));
            }
        });
    }
}
