package app.sticker.unlock
