package app.award.viewmodel

// The novice award's first dialog (three gift boxes) under the name the home page opens it by.
typealias TaskDialog = AwardDialog
