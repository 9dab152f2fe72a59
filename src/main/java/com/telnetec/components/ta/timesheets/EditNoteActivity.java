package com.telnetec.components.ta.timesheets;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.telnetec.activities.BaseActivity;
import com.telnetec.components.R;
import com.telnetec.components.databinding.ActivityEditNoteBinding;
import com.telnetec.loaders.Dependencies;
import com.telnetec.utils.ResUtil;

import java.util.ArrayList;

/**
 * Edits the signed-in employee's note on the time entry held in EssentialTimesheetData. Save writes
 * the text into that entry's notes (adding the employee's note if there is none yet) and returns
 * RESULT_OK; the summary screen then shows the notes and sends the note when the entry is saved.
 * Up leaves without changes.
 */
public class EditNoteActivity extends BaseActivity {

    private ActivityEditNoteBinding binding;
    private TimeDuration timeDuration;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityEditNoteBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        getSupportActionBar().setTitle(ResUtil.getString(R.string.notes));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        timeDuration = EssentialTimesheetData.sharedInstance().getTimeDuration();
        TimeDurationNote note = getCurrentEmployeeNote();
        if (note != null) {
            binding.noteEditText.setText(note.getContent());
            binding.noteEditText.setSelection(binding.noteEditText.getText().length());
        }
    }

    /**
     * The employee's own note on the entry, or null when the entry has no notes or none by them.
     */
    private TimeDurationNote getCurrentEmployeeNote() {
        return timeDuration.getNotes() == null ? null : TimeSheetUtil.getCurrentEmployeeNoteForTimeDuration(timeDuration);
    }

    private void saveNote() {
        String content = binding.noteEditText.getText().toString().trim();
        TimeDurationNote note = getCurrentEmployeeNote();
        if (note != null) {
            note.setContent(content);
        } else if (!content.isEmpty()) {
            note = new TimeDurationNote();
            note.setContent(content);
            note.setAuthorId(Integer.parseInt(Dependencies.instance().essentialDataLoader().getEmployeeId()));
            note.setTaEmployeeTimeDuration_id(timeDuration.getId());
            if (timeDuration.getNotes() == null) {
                timeDuration.setNotes(new ArrayList<TimeDurationNote>());
            }
            timeDuration.getNotes().add(note);
        }
        EssentialTimesheetData.sharedInstance().setTimeDuration(timeDuration);
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_save, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == android.R.id.home) {
            finish();
            return true;
        } else if (itemId == R.id.save) {
            saveNote();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
