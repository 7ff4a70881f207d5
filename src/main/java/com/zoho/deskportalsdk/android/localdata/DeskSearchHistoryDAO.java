package com.zoho.deskportalsdk.android.localdata;

import com.zoho.deskportalsdk.android.entity.DeskSearchHistoryEntity;

import java.util.List;

public interface DeskSearchHistoryDAO {

    void insertSearchHistory(DeskSearchHistoryEntity item);

    void insertSearchHistory(List<DeskSearchHistoryEntity> item);

    void deleteSearchHistory();

    List<DeskSearchHistoryEntity> searchSearchHistory(String queryText);
}
