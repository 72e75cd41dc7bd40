package cn.zaldanor.receipt.view.export;
