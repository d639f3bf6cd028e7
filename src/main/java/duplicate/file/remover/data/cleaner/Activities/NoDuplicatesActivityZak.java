/*
 * Shows a result screen whose heading comes from the launching intent. The more-duplicates button,
 * the toolbar image and the back button each just call finish, which returns to whatever screen is
 * below it in the back stack.
 */
package duplicate.file.remover.data.cleaner.Activities;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;

import duplicate.file.remover.data.cleaner.AdAdmob;
import duplicate.file.remover.data.cleaner.R;

public class NoDuplicatesActivityZak extends AppCompatActivity {
AppCompatButton moreDuplicatesButton;
ImageView toolbarImage;
TextView noDuplicatesText;
String name;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_no_duplicates_zak);
        AdAdmob adAdmob = new AdAdmob(this);
        adAdmob.BannerAd(findViewById(R.id.banner), this);
        moreDuplicatesButton=findViewById(R.id.btnmoreduplicates);
        toolbarImage=findViewById(R.id.noduplicatestoolbar);
        noDuplicatesText=findViewById(R.id.tv_no_duplicates);
        // EmptyFoldersActivityZak puts "Remover Empty Folders" under this "name" key when it finds
        // no folders.
        name=getIntent().getStringExtra("name");

        // An empty extra leaves the heading text from the layout unchanged.
        if (!name.isEmpty()){
            noDuplicatesText.setText(name);
        }

        moreDuplicatesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        toolbarImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ImageButton backButton = findViewById(R.id.backButton);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
